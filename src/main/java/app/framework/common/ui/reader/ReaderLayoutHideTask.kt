/*
 * Hides the reader's top and bottom panels and the settings background at once. First it shifts
 * the top panel up and the bottom panel down by their own heights, then sets all three to GONE.
 */
package app.framework.common.ui.reader

import android.view.View

class ReaderLayoutHideTask(val view: View, val fragment: ReaderFragment) : Runnable {
    override fun run() {
        // Heights are read when the task runs, so a panel that is not laid out yet has height 0
        // and is not shifted.
        fragment.binding.topPanel.translationY = -fragment.binding.topPanel.height.toFloat()
        fragment.binding.readerBottomPanel.translationY = fragment.binding.readerBottomPanel.height.toFloat()
        fragment.binding.topPanel.visibility = View.GONE
        fragment.binding.readerBottomPanel.visibility = View.GONE
        fragment.binding.readerSettingBackground.visibility = View.GONE
    }
}
