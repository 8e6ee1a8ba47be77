/*
 * Reader settings panel that inflates its own layout, binds every control in init, and turns user
 * input into calls on two listeners: settingListener for brightness, font size, typeface, theme,
 * line spacing and page animation, and menuListener for catalog, mode, settings, comments, chapter
 * navigation and chapter progress. The public setters work the other way, checking the control
 * that matches a stored value. Several setters use the same id lists as the input handlers, so an
 * index means the same list position in both directions. Listeners are attached in
 * onFinishInflate, and either listener field may be null, in which case that input is dropped.
 * setMoreLayout switches between the current panel and the display panel, and the view's height is
 * capped at half the screen.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import java.util.concurrent.TimeUnit
import app.util.DimensionUtils
import elritix.io.component.widget.RadioGroupLayout
import elritix.io.component.widget.seekbar.SegmentSeekBar

class ReaderSettingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var menuListener: MenuEventListener? = null
    var settingListener: SettingChangeListener? = null
    /**
     * Position in this list is the line-spacing index sent to onLineChanged and taken by
     * setLineIndex; the order is line_1, line_3, line_2, default, not numeric.
     */
    private val lineValues =
        listOf(R.id.reader_setting_line_1, R.id.reader_setting_line_3, R.id.reader_setting_line_2, R.id.reader_setting_line_default)
    /**
     * Position here is the animation index reported to the listener; setAnimation falls back to
     * position 0 for out-of-range input.
     */
    private val animationValues =
        listOf(R.id.reader_setting_animation_flip, R.id.reader_setting_animation_shift, R.id.reader_setting_animation_vertical, R.id.reader_setting_animation_fade)
    /**
     * Maps theme radio ids to the theme strings passed to onThemeChanged; setTheme does the
     * reverse lookup by value, so the values must stay distinct.
     */
    private val themeMap = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme"
    )
    /**
     * Font sizes in sp, one per segment of fontProgress; a segment index is used directly as an
     * index here, and the size is converted to pixels before it is reported.
     */
    private val fontSize = arrayOf(14, 16, 18, 20, 22, 24,26)
    /**
     * Ids must stay in the same order as the first three TextFontType constants, because the font
     * handler pairs them by position.
     */
    private val fontIds = listOf(R.id.reader_setting_font_system, R.id.reader_setting_font_lato, R.id.reader_setting_font_libre)
    /**
     * Value passed to setBrightness on the next click of the system-brightness button; it starts
     * true and flips after each click.
     */
    var flag = true

    val displayRoot: View
    val currentLayout: View
    val brightnessProgress: SeekBar
    val brightnessSystem: TextView
    val lineGroup: RadioGroupLayout
    val animationGroup: RadioGroupLayout
    val themeGroup: RadioGroupLayout
    val fontProgress: SegmentSeekBar
    val fontBig: ImageView
    val fontSmall: ImageView
    val fontStyleLayout: RadioGroup
    val brightnessLabel: TextView
    val themeLabel: TextView
    val fontLabel: TextView
    val fontStyle: TextView
    val lineLabel: TextView
    val animationLabel: TextView
    val fontSystem: TextView
    val fontLato: TextView
    val fontLibre: TextView
    val previousView: View
    val nextView: View
    val chapterProgress: SeekBar
    val progressText: TextView
    val catalogView: TextView
    val modeView: TextView
    val displayView: TextView
    val sendCommentsView: TextView
    val autoUnlockText: TextView
    val paragraphCommentsText: TextView

    init {
        // Inflates the layout with this view as parent, so the find calls below search the
        // attached children.
        val view = inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = view.findViewById(R.id.reader_setting_display_root)
        currentLayout = view.findViewById(R.id.reader_setting_current)
        brightnessProgress = view.findViewById(R.id.reader_setting_brightness_progress)
        brightnessSystem = view.findViewById(R.id.reader_setting_brightness_system)
        lineGroup = view.findViewById(R.id.reader_setting_line)
        animationGroup = view.findViewById(R.id.reader_setting_animation)
        themeGroup = view.findViewById(R.id.reader_setting_theme)
        val lineDefault = view.findViewById<AppCompatRadioButton>(R.id.reader_setting_line_default)
        fontProgress = view.findViewById(R.id.reader_setting_font_progress)
        fontBig = view.findViewById(R.id.reader_setting_font_big)
        fontSmall = view.findViewById(R.id.reader_setting_font_small)
        fontStyleLayout = view.findViewById(R.id.reader_setting_font_style_layout)
        brightnessLabel = view.findViewById(R.id.reader_setting_brightness_label)
        themeLabel = view.findViewById(R.id.reader_setting_theme_label)
        fontLabel = view.findViewById(R.id.reader_setting_font_label)
        fontStyle = view.findViewById(R.id.reader_setting_font_style)
        lineLabel = view.findViewById(R.id.reader_setting_line_label)
        animationLabel = view.findViewById(R.id.reader_setting_animation_label)
        fontSystem = view.findViewById(R.id.reader_setting_font_system)
        fontLato = view.findViewById(R.id.reader_setting_font_lato)
        fontLibre = view.findViewById(R.id.reader_setting_font_libre)
        previousView = view.findViewById(R.id.reader_setting_previous)
        nextView = view.findViewById(R.id.reader_setting_next)
        chapterProgress = view.findViewById(R.id.reader_setting_progress)
        progressText = view.findViewById(R.id.reader_setting_progress_text)
        catalogView = view.findViewById(R.id.reader_setting_catalog)
        modeView = view.findViewById(R.id.reader_setting_mode)
        displayView = view.findViewById(R.id.reader_settings_display)
        sendCommentsView = view.findViewById(R.id.reader_setting_send_comments)
        autoUnlockText = view.findViewById(R.id.reader_auto_unlock_text)
        paragraphCommentsText = view.findViewById(R.id.reader_paragraph_comments_text)

        // The comment button starts hidden, although its click handler is still wired in
        // onFinishInflate.
        sendCommentsView.visibility=View.GONE
        // long labels get a smaller text size
        if (lineDefault.text.length > 8) {
            lineDefault.textSize = 9F
        }
        else{
            lineDefault.textSize = 14F
        }
    }

    /**
     * Styles fontProgress with progress, background and disabled colors from resources, then
     * invalidates it so the new colors are drawn.
     */
    private fun setFontProgress(color: String) {
        val color1 = ColorDrawable(Color.parseColor("#F1E8D7"))
        val color2 = ColorDrawable(Color.parseColor("#F3D89C"))
        val color3 = ColorDrawable(Color.parseColor("#F0D0DE"))
        val color4 = ColorDrawable(Color.parseColor("#FFFFFF"))
        val color5 = ColorDrawable(Color.parseColor("#B3D4B4"))
        val sevenProgressColor = ContextCompat.getColor(context, R.color.color_99fff)
        val sevenBackgroundColor = ContextCompat.getColor(context, R.color.color_1Afff)
        val sevenDisabledColor=ContextCompat.getColor(context, R.color.color_reader_night)
        with(fontProgress){
            progressColor=sevenProgressColor
            setBackgroundColor(sevenBackgroundColor)
            disabledColor = sevenDisabledColor
            invalidate()
        }
    }

    /**
     * Runs after this view is inflated from an XML layout; every child field used here has already
     * been bound in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each click reports -1 to onBrightnessChanged and applies the current flag before
        // flipping it, so clicks alternate between system mode (seek bar disabled) and manual
        // mode.
        brightnessSystem.setOnClickListener {
            setBrightness(flag)
            settingListener?.onBrightnessChanged(-1)
            flag = flag.not()
        }
        brightnessProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Dragging by hand clears the system button's selected state; changes made in
                // code, such as setBrightness resetting progress to 30, still reach
                // onBrightnessChanged.
                if (fromUser && brightnessSystem.isSelected) {
                    brightnessSystem.isSelected = false
                }
                settingListener?.onBrightnessChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Example: segment 2 maps to 18sp, which is converted to pixels before it reaches
        // onFontSizeChanged.
        fontProgress.setOnSeekListener { _, index ->
            settingListener?.onFontSizeChanged(DimensionUtils.spToPx(fontSize[index].toFloat()).toInt())
        }
        // An id missing from themeMap returns early, so no theme change is reported.
        themeGroup.setOnCheckedChangeListener { _, checkedId ->
            settingListener?.onThemeChanged(themeMap[checkedId] ?: return@setOnCheckedChangeListener)
        }
        lineGroup.setOnCheckedChangeListener { _, checkedId ->
            val index = lineValues.indexOf(checkedId)
            // indexOf yields -1 for an unknown id; the second argument is true when the index
            // differs from app.base.util.ViReader.mLineSpacing.
            settingListener?.onLineChanged(index,app.base.util.ViReader.mLineSpacing!=index)
        }
        animationGroup.setOnCheckedChangeListener { _, checkedId ->
            val index = animationValues.indexOf(checkedId)
            // indexOf gives the animation position, or -1 if the checked id is not in
            // animationValues.
            settingListener?.onAnimationChanged(index)
        }
        fontStyleLayout.setOnCheckedChangeListener { _, checkedId ->
            val fontId = fontIds.mapIndexed { index, id -> id to TextFontType.values()[index] }
                .toMutableList()
            // Pairs each font id with the TextFontType at the same position and reports the match,
            // or SYSTEM when the checked id has no match.
            settingListener?.onFontChanged(fontId.find { it.first == checkedId }?.second ?: TextFontType.SYSTEM)
        }
        catalogView.setOnClickListener { menuListener?.onCatalogClick() }
        modeView.setOnClickListener { menuListener?.onModeClick() }
        displayView.setOnClickListener { menuListener?.onSettingsClick() }
        sendCommentsView.setOnClickListener { menuListener?.onCommentClick() }

        /*常用操作快捷键*/
        nextView.clicks().throttleFirst(200L, TimeUnit.MILLISECONDS).doOnNext { menuListener?.onNextChapter() }.subscribe()
        // As with the next button above, throttleFirst passes the first click in each 200 ms
        // window and drops the rest, so fast repeated taps move only one chapter per window.
        previousView.clicks().throttleFirst(200L, TimeUnit.MILLISECONDS).doOnNext { menuListener?.onPreviousChapter() }.subscribe()
        chapterProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Shows the fraction while dragging, for example progress 50 of max 200 gives
                    // 25.0%; the listener is told only on release.
                    progressText.text = "${chapterProgress.progress / chapterProgress.max.toFloat() * 100}%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reports a whole percentage, truncated: progress 199 of max 200 gives 99.
                menuListener?.onProgressChanged((chapterProgress.progress / chapterProgress.max.toFloat() * 100).toInt())
            }

        })
        // The enlarge and shrink buttons jump straight to 26sp and 16sp in pixels rather than
        // stepping through fontSize.
        fontBig.setOnClickListener {
            settingListener?.onFontSizeChanged(DimensionUtils.spToPx(26F).toInt())
        }
        fontSmall.setOnClickListener {
            settingListener?.onFontSizeChanged(DimensionUtils.spToPx(16F).toInt())
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's height spec and allows at most half the screen height, for example
        // 1200 px on a display 2400 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels / 2, MeasureSpec.AT_MOST))
    }

    /*屏幕亮度*/
    fun setBrightness(isSystem: Boolean) {
        // The selected icon and a disabled seek bar mark system brightness; every call also resets
        // the range to 0..255 and the value to 30.
        val drawable = if (isSystem) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
        brightnessSystem.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        brightnessProgress.isEnabled = !isSystem
        brightnessProgress.max = 255
        brightnessProgress.progress = 30
    }

    fun setLineIndex(index: Int) {
        // index must be 0 to 3, a position in lineValues; any other value makes the lookup throw.
        lineGroup.setChecked(lineValues[index])
    }

    fun setAnimation(index: Int) {
        // Out-of-range input falls back to position 0, so 7 or -1 selects the flip animation.
        animationGroup.setChecked(animationValues[if (index >= animationValues.size || index < 0) 0 else index])

    }

    fun setTheme(themeId: String) {
        // Checks the radio whose mapped string equals themeId; an unknown themeId leaves the group
        // unchanged.
        themeMap.forEach {
            if (it.value == themeId) {
                themeGroup.setChecked(it.key)
            }
        }
    }

    fun setTextFont(textType: TextFontType) {
        // Mirrors the font handler's position mapping; any type other than LATO or LIBRE selects
        // the system font.
        fontStyleLayout.check(
            when (textType) {
                TextFontType.LATO -> fontIds[1]
                TextFontType.LIBRE -> fontIds[2]
                else -> fontIds[0]
            }
        )
    }

    fun setTextSize(size: Int) {
        // Picks the first size whose pixel value reaches the given pixel size and stores its index
        // plus one, or 1 when none does; for example, a size equal to 18sp in pixels gives index 2
        // and progress 3.
        fontProgress.progress =
                fontSize.indexOfFirst { DimensionUtils.spToPx(it.toFloat()).toInt() >= size }.run {
                    if (this == -1) {
                        1
                    } else {
                        this + 1
                    }
                }
    }

    fun setMenuEventListener(listener: MenuEventListener) {
        menuListener = listener
    }

    fun setSettingChangeListener(listener: SettingChangeListener) {
        settingListener = listener
    }

    fun setNightTheme(isNight: Boolean) {
        // Only progressText's selected state and the mode icon and label follow isNight; the
        // catalog, settings and comment icons use their night drawables in both modes.
        progressText.isSelected = isNight
        val modeIcon = if (isNight) R.drawable.ic_reader_mode_night else R.drawable.ic_reader_mode_day
        catalogView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_night,0, 0)
        modeView.setCompoundDrawablesWithIntrinsicBounds(0, modeIcon,0, 0)
        displayView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_night,0, 0)
        sendCommentsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_night,0,0)

        // the label names the mode the button switches to
        modeView.text = context.getString(if (isNight) R.string.reader_setting_day else R.string.reader_setting_night)
    }

    fun setMoreLayout(showMore: Boolean) {
        // The current panel and the display panel are shown one at a time.
        currentLayout.visibility = if (showMore) View.GONE else View.VISIBLE
        displayRoot.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    /**
     * Callbacks for menu buttons and chapter navigation; onProgressChanged receives a whole
     * percentage from 0 to 100 of the chapter seek bar.
     */
    interface MenuEventListener {
        fun onCatalogClick()

        fun onModeClick()

        fun onSettingsClick()

        fun onCommentClick()

        fun onNextChapter()

        fun onPreviousChapter()

        fun onProgressChanged(progress: Int)

        /** The book was added to the library; the reader hides its own add button. */
        fun onAddToLibrary()
    }

    /**
     * Callbacks for reading settings: font size arrives in pixels, line and animation as list
     * positions (-1 if unmatched), and brightness as seek bar progress 0..255, or -1 from the
     * system button.
     */
    interface SettingChangeListener {
        fun onThemeChanged(themeId: String)

        fun onFontChanged(textType: TextFontType)

        fun onLineChanged(index: Int, flag: Boolean)

        fun onFontSizeChanged(fontSize: Int)

        fun onAnimationChanged(index: Int)

        fun onBrightnessChanged(brightness: Int)
    }
}
