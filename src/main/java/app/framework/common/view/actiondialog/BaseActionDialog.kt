/*
 * Wraps a ContentDialog for action dialogs. The constructor runs the subclass's createView and
 * then setupDialog, and initDialog builds baseDialog from the content view and wires its cancel
 * and dismiss listeners. show, dismiss and onViewClicked all act on that lateinit baseDialog, so
 * initDialog must run before any of them, or access throws. The actionDetail and page values feed
 * the analytics event that is logged on a negative click.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import domain.ActionDetail

import group.deny.app.analytics.AnalyticsHolder

abstract class BaseActionDialog(activity: FragmentActivity) : ActionDialogView {
  protected lateinit var baseDialog: ContentDialog
  @set:JvmName("updateCancelCallback") var cancelCallback: (() -> Unit)? = null
  var positiveClickListener: View.OnClickListener? = null
  protected var negativeClickListener: View.OnClickListener? = null
  var actionDetail: ActionDetail? = null
  /**
   * Set by the cancel listener so that the dismiss listener which follows can tell a cancel from a
   * plain dismissal; it is reset on every dismiss.
   */
  private var cancelHandled = false

  val context: Context = activity

  init {
    // Runs in the base constructor, before any subclass property initializers, so createView and
    // setupDialog must not rely on the subclass's own fields being initialized yet.
    activity.apply { createView() }
    setupDialog()
  }

  /**
   * Initialized after the init block, in declaration order, so a setPage call made from createView
   * or setupDialog is overwritten with the empty string.
   */
  private var page = ""

  protected abstract fun createView()

  protected abstract fun setupDialog()

  fun initDialog(contentView: ViewGroup) {
    context.toString()
    baseDialog = ContentDialog(context, contentView)
    baseDialog.window?.apply {
      val params: WindowManager.LayoutParams? = attributes
      params?.x = 0
      params?.y = 0
      // 设置出现的位置
      params?.gravity = Gravity.CENTER
      attributes = params
    }
    baseDialog.setCanceledOnTouchOutside(false)
    val cancelListener = DialogCancelListener(
      this
    )
    baseDialog.setOnCancelListener {
      cancelHandled = true
      cancelListener.onCancel(it)
    }
    // However the dialog goes (a button, a row, Back), cancelCallback hears of it once.
    baseDialog.setOnDismissListener {
      if (!cancelHandled) cancelCallback?.invoke()
      cancelHandled = false
    }
  }

  override fun dismiss() {
    baseDialog.dismiss()
  }

  fun onViewClicked(view: View) {
    // The event_dialog_click event is logged only when both a negative listener and actionDetail
    // are set, and then the click is forwarded. With no negative listener, nothing happens.
    negativeClickListener?.run {
      actionDetail
        ?.let { detail ->
          AnalyticsHolder.mFbLogger.logEvent(
            "event_dialog_click",
            bundleOf(
              "position" to page,
              "event_id" to detail.id.toString()
            )
          )
        }
      onClick(view)
    }
  }

  override fun setPage(page: String) {
    this.page = page
  }


  override fun show() {
    baseDialog.show()
  }
}
