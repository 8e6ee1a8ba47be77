package app.framework.common.ui.reader

import com.moonovel.app.R
import elritix.io.component.widget.RadioGroupLayout

class ReaderThemeSelectListener(
    @JvmField
    val view: ReaderSettingView
) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, id: Int) {
        // An id outside themeKeys gives a null theme, which is still passed to the listener and to
        // applyTheme.
        val theme = view.themeKeys.getOrNull(id)
        // The listener is told before the icons and selection flags change.
        view.listener?.onThemeSelected(theme)
        if (theme == "night_theme") {
            view.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
            view.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
        } else {
            view.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
            view.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
        }
        // Each view's selected flag depends only on whether the theme is night_theme.
        view.themeView1.isSelected = theme == "night_theme"
        view.themeView2.isSelected = theme == "night_theme"
        view.themeView3.isSelected = theme == "night_theme"
        view.themeView4.isSelected = theme == "night_theme"
        view.themeView5.isSelected = theme == "night_theme"
        view.themeView6.isSelected = theme == "night_theme"
        view.themeView7.isSelected = theme == "night_theme"
        view.themeView8.isSelected = theme == "night_theme"
        view.themeView9.isSelected = theme == "night_theme"
        view.themeView10.isSelected = theme == "night_theme"
        view.themeView11.isSelected = theme == "night_theme"
        view.themeView12.isSelected = theme == "night_theme"
        view.themeView13.isSelected = theme == "night_theme"
        view.themeView14.isSelected = theme == "night_theme"
        view.themeView15.isSelected = theme == "night_theme"
        view.themeView16.isSelected = theme == "night_theme"
        // applyTheme runs last, after the icons and flags are set.
        view.applyTheme(theme)
    }

    /**
     * Clearing the selection leaves the current theme in place.
     */
    override fun onCheckedCleared() {
    }
}
