/*
 * Maps seek bar segments to font sizes and sends the size to the setting view's listener both
 * while the segment changes and when it is selected.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.seekbar.SegmentSeekBar

class ReaderSettingSeekBarListener(
    @JvmField
    val view: ReaderSettingView
) : SegmentSeekBar.OnSegmentChangeListener() {
    // Segments are numbered from 1, the font size list from 0.
    override fun onSegmentChanged(position: Int) {
        // For example, segment 3 sends FONT_SIZE_COLLECTS[2].
        view.listener?.onFontSizeChanged(view.FONT_SIZE_COLLECTS[position - 1])
    }

    override fun onSegmentSelected(position: Int) {
        view.listener?.onFontSizeChanged(view.FONT_SIZE_COLLECTS[position - 1])
    }
}
