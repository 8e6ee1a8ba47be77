/*
 * Hosts a given view in a dialog that takes 70% of the screen width once created, with
 * DialogLayoutListener capping its height on each layout pass. show proceeds only for a
 * non-finishing Activity context, and both show and dismiss keep exceptions from reaching the
 * caller.
 */
package app.framework.common.view.actiondialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.moonovel.app.R

class ContentDialog(context: Context, private val content: ViewGroup) :
  Dialog(context, R.style.DefaultDialog) {

  private val cancelable = true

  val contentView: View = content
  private val context = context
  /**
   * Stays 0 until DialogLayoutListener caps the height; it then holds that cap so the same resize
   * is not repeated.
   */
  var maxHeight = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val rootView = contentView
    setContentView(rootView)
    rootView.viewTreeObserver.addOnGlobalLayoutListener(DialogLayoutListener(this))
    val screenWidth = getContext().resources.displayMetrics.widthPixels
    // Only the width is set here. A zero height leaves the window height alone. For example, a
    // 1080 px wide screen gives a 756 px dialog.
    setDialogSize(screenWidth, 0)
    setCanceledOnTouchOutside(cancelable)
  }


  fun setDialogSize(width: Int, height: Int) {
    window?.apply {
      val windowParams = attributes
      // A non-positive argument leaves that dimension unchanged, which lets callers set the width
      // and the height independently.
      if (width > 0) {
        windowParams.width = (width * 0.7).toInt()
      }
      if (height > 0) windowParams.height = height
      attributes = windowParams
    }
  }

  override fun show() {
    // This is false for a finishing Activity and also for any context that is not an Activity, so
    // the dialog is not shown in either case.
    val checkForActivity = (context as? Activity)?.isFinishing?.not() ?: false
    if (!checkForActivity) return
    try {
      super.show()
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  override fun dismiss() {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    try {
      // Any Exception thrown by super.dismiss is discarded.
      super.dismiss()
    } catch (ex: java.lang.Exception) {
    }
  }
}
