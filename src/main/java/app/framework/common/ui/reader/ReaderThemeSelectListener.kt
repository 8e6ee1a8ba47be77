/*
 * Handles a theme radio check by using the checked id as an index into themeKeys. It notifies the
 * listener of the theme, shows white font icons for the night theme and the normal icons
 * otherwise, and marks the theme view matching the id as selected. Last, it applies the theme to
 * the setting view.
 */
package app.framework.common.ui.reader

import com.moonovel.app.R
import elritix.io.component.widget.RadioGroupLayout

class ReaderThemeSelectListener(
    @JvmField
    val view: ReaderSettingView
) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, id: Int) {
        // getOrNull yields null for an id outside themeKeys, so the normal icons are used and null
        // reaches both the listener and applyTheme. For example, id 3 picks themeKeys[3], selects
        // only themeView4 and clears the others.
        val theme = view.themeKeys.getOrNull(id)
        view.listener?.onThemeSelected(theme)
        if (theme == "night_theme") {
            view.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
            view.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
        } else {
            view.fontBigIcon.setImageResource(R.drawable.ic_reader_setting_font_big)
            view.fontSmallIcon.setImageResource(R.drawable.ic_reader_setting_font_small)
        }
        // Each view is selected only when the checked id is its own position.
        view.themeView1.isSelected = id == 0
        view.themeView2.isSelected = id == 1
        view.themeView3.isSelected = id == 2
        view.themeView4.isSelected = id == 3
        view.themeView5.isSelected = id == 4
        view.themeView6.isSelected = id == 5
        view.themeView7.isSelected = id == 6
        view.themeView8.isSelected = id == 7
        view.themeView9.isSelected = id == 8
        view.themeView10.isSelected = id == 9
        view.themeView11.isSelected = id == 10
        view.themeView12.isSelected = id == 11
        view.themeView13.isSelected = id == 12
        view.themeView14.isSelected = id == 13
        view.themeView15.isSelected = id == 14
        view.themeView16.isSelected = id == 15
        // applyTheme runs only after the icons and the selection flags have been updated.
        view.applyTheme(theme)
    }

    override fun onCheckedCleared() {
    }
}
