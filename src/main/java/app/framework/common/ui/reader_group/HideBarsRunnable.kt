/*
 * Hides the reader's top and bottom panels. It first slides each one off screen by its own height,
 * then sets both panels and the setting background to GONE.
 */
package app.framework.common.ui.reader_group

import android.view.View

class HideBarsRunnable(
    val fragment: WelvaNoFragment,
    val view: View
): Runnable {
    override fun run() {
        fragment.binding.topPanel.translationY = -fragment.binding.topPanel.height.toFloat()
        fragment.binding.readerBottomPanel.translationY = fragment.binding.readerBottomPanel.height.toFloat()
        fragment.binding.topPanel.visibility = View.GONE
        fragment.binding.readerBottomPanel.visibility = View.GONE
        fragment.binding.readerSettingBackground.visibility = View.GONE
    }
}
