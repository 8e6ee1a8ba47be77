package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import app.util.DimensionUtils

/**
 * The reader's page settings: theme, text size, line spacing, typeface and the page margins (in
 * pixels). Changes are collected by the update calls and announced by [notifyChanged].
 */
class OptionConfig(theme: ReaderTheme) {

    /** Told which kinds of settings changed since the last notifyChanged. */
    interface OnConfigChangedListener {
        fun onConfigChanged(themeChanged: Boolean, textChanged: Boolean, pageChanged: Boolean)
    }

    var theme: ReaderTheme = theme
        private set

    /** The last day theme, which leaving night mode goes back to. */
    var dayThemeId: String = if (theme.isNight()) ReaderTheme.byId("").id else theme.id
        private set

    /** Pages cover the status bar area. */
    var fullScreen: Boolean = true

    /** Pages start below the status bar (or display cutout). */
    var alignStatusBar: Boolean = true

    private var textSize: Int = DimensionUtils.dpToPxInt(16)
    internal var lineSpacing: Int = DimensionUtils.dpToPxInt(6)
        private set
    private var typeface: Typeface = Typeface.DEFAULT
    private var cutoutHeight: Int = 0

    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    private val listeners = mutableListOf<OnConfigChangedListener>()
    private var themeChanged = false
    private var textChanged = false
    private var pageChanged = false

    /** The theme's id. */
    fun theme(): String = theme.id

    fun isNightMode(): Boolean = theme.isNight()

    fun textColor(): Int = theme.textColor

    fun secondaryColor(): Int = theme.secondaryColor

    fun background(context: Context): Drawable = ColorDrawable(theme.backgroundColor)

    fun textSize(): Int = textSize

    /** The paint body text is laid out and drawn with. */
    fun textStyle(): TextPaint = textPaint.apply {
        textSize = this@OptionConfig.textSize.toFloat()
        color = theme.textColor
        typeface = this@OptionConfig.typeface
    }

    fun paddingLeft(): Int = pageMargin()

    fun paddingRight(): Int = pageMargin()

    fun paddingTop(): Int = DimensionUtils.dpToPxInt(20)

    fun paddingBottom(): Int = DimensionUtils.dpToPxInt(20)

    /** The horizontal margin of the page's content. */
    fun pageMargin(): Int = DimensionUtils.dpToPxInt(20)

    /** How far pages start below the top of the screen. */
    fun topOffset(): Int = if (alignStatusBar) cutoutHeight else 0

    /** The space between the chapter info line and the text. */
    fun infoMargin(): Int = DimensionUtils.dpToPxInt(10)

    /** The space below a chapter title. */
    fun titleMargin(): Int = DimensionUtils.dpToPxInt(30)

    fun verticalSpacing(): Int = lineSpacing

    fun updateTheme(theme: ReaderTheme) {
        if (theme.id == this.theme.id) return
        this.theme = theme
        if (!theme.isNight()) {
            dayThemeId = theme.id
        }
        themeChanged = true
    }

    fun updateTextSize(size: Int) {
        if (size == textSize) return
        textSize = size
        textChanged = true
    }

    fun updateLineSpacing(spacing: Int) {
        if (spacing == lineSpacing) return
        lineSpacing = spacing
        textChanged = true
    }

    fun updateTypeface(typeface: Typeface) {
        if (typeface == this.typeface) return
        this.typeface = typeface
        textChanged = true
    }

    fun updateCutoutHeight(height: Int) {
        if (height == cutoutHeight) return
        cutoutHeight = height
        pageChanged = true
    }

    fun addListener(listener: OnConfigChangedListener) {
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    /** Tells the listeners what changed since the last call; nothing changed tells nobody. */
    fun notifyChanged() {
        if (!themeChanged && !textChanged && !pageChanged) return
        val theme = themeChanged
        val text = textChanged
        val page = pageChanged
        themeChanged = false
        textChanged = false
        pageChanged = false
        for (listener in listeners.toList()) {
            listener.onConfigChanged(theme, text, page)
        }
    }
}
