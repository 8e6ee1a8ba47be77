/*
 * Caps a ContentDialog's height at 80% of the screen height whenever its content lays out taller
 * than that.
 */
package app.framework.common.view.actiondialog

import android.view.ViewTreeObserver

class DialogLayoutListener(private val dialog: ContentDialog) :
  ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    val dialog = dialog

    val maxHeight = (dialog.context.resources.displayMetrics.heightPixels * 0.8).toInt()
    val contentView = dialog.contentView

    val contentViewHeight = contentView.height
    // For example, a 2400 px screen gives a 1920 px cap, so 2000 px of content is resized to 1920
    // px. The maxHeight check stops this resize from repeating.
    if (contentViewHeight > maxHeight && dialog.maxHeight != maxHeight) {
      dialog.maxHeight = maxHeight
      dialog.setDialogSize(0, maxHeight)
    }
  }
}
