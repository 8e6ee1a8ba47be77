package app.framework.common.ui.reader

/**
 * The reader's text fonts, in the order of the font buttons in ReaderSettingView (system, Lato,
 * Libre Baskerville).
 */
enum class TextFontType {
    SYSTEM,
    LATO,
    LIBRE
}
