package group.deny.reader.config

import android.content.Context

/**
 * Keeps the reader's settings: [config] holds the defaults set at start, and each reader opens
 * with them plus what the user saved (theme, text size, line spacing).
 */
object OptionLoader {

    private const val PREFS = "reader_option"
    private const val KEY_THEME = "theme"
    private const val KEY_TEXT_SIZE = "text_size"
    private const val KEY_LINE_SPACING = "line_spacing"

    /** The defaults MatrixApplication sets. */
    lateinit var config: OptionConfig

    fun load(theme: ReaderTheme): OptionConfig = OptionConfig(theme)

    fun load(context: Context): OptionConfig {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val defaults = config
        return OptionConfig(ReaderTheme.byId(prefs.getString(KEY_THEME, defaults.theme()) ?: "")).apply {
            fullScreen = defaults.fullScreen
            alignStatusBar = defaults.alignStatusBar
            updateTextSize(prefs.getInt(KEY_TEXT_SIZE, defaults.textSize()))
            updateLineSpacing(prefs.getInt(KEY_LINE_SPACING, defaults.lineSpacing))
        }
    }

    fun save(context: Context, config: OptionConfig) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_THEME, config.theme())
            .putInt(KEY_TEXT_SIZE, config.textSize())
            .putInt(KEY_LINE_SPACING, config.lineSpacing)
            .apply()
    }
}
