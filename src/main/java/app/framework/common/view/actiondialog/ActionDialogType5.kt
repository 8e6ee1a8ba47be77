/*
 * Shows a top-anchored banner dialog with a cover, title, description, a check button and a cancel
 * button for an ActionDetail. Unlike the other types, it extends Dialog directly. The binding is
 * inflated at construction, onCreate sets up the content and window, and bindData fills the views
 * and reports a show. setPositiveListener and setNegativeListener only store click listeners, and
 * the check button forwards to the positive one.
 */
package app.framework.common.view.actiondialog

import domain.ActionDetail
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.ImageRequests
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ClickHandler
import app.framework.common.OnClickDispatcher
import app.framework.common.ui.web.ActionClickListener
import com.moonovel.app.R
import group.deny.app.analytics.Analytics
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util.StatusBarUtils
import app.ui.binding.UserActionDialogBinding
import com.bumptech.glide.Glide

class ActionDialogType5(activity: FragmentActivity) : Dialog(activity), ActionDialogView {
  /**
   * The JVM setter name keeps this property's generated setter from clashing with the interface
   * method setCancelCallback, which has the same signature.
   */
  @set:JvmName("updateCancelCallback") var cancelCallback: (() -> Unit)? = null
  /**
   * Inflated during construction with no parent, so it already exists when onCreate sets it as the
   * content view.
   */
  val mBinding = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type5, null, false).let {
    UserActionDialogBinding.bind(it)
  }
  var positiveListener: View.OnClickListener? = null
  var negativeListener: View.OnClickListener? = null
  /**
   * Renamed setter for the same reason as cancelCallback: the interface already declares
   * setPage(String).
   */
  @set:JvmName("updatePage") var page = ""
  var bookData: ActionDetail? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(mBinding.rootView)
    setCanceledOnTouchOutside(true)
    // However the banner goes (its cancel, Back, a tap outside), cancelCallback hears of it.
    setOnDismissListener { cancelCallback?.invoke() }
    // A transparent background, full width and top gravity lay the dialog across the top of the
    // screen, and the translucent status and navigation flags let it draw behind the system bars.
    window?.let {
      it.setBackgroundDrawable(ColorDrawable())
      it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      it.setGravity(Gravity.TOP)
      it.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      it.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
    with(mBinding) {
      // The top padding equals the status bar height, so content starts below the bar that the
      // window now draws under.
      containerLayout.setPadding(
        containerLayout.paddingLeft,
        StatusBarUtils.getStatusBarHeight(),
        containerLayout.paddingRight,
        containerLayout.paddingBottom
      )
      // Cancel dismisses before its listener runs. Check only forwards to its listener, which
      // closes the dialog once the link opens.
      cancelButton.setOnClickListener {
        // Routed through an ActionClickListener built with this dialog; negativeListener is not
        // called from this click.
        ActionClickListener(this@ActionDialogType5, 1).onClick(it)
      }
      checkButton.setOnClickListener {
        positiveListener?.onClick(it)
      }
    }
  }

  override fun setPage(page: String) {
    this.page = page
  }

  override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
    cancelCallback?.invoke()
  }

  override fun bindData(detail: ActionDetail) {
    bookData = detail
    mBinding.checkButton.text = detail.buttonText
    mBinding.userActionTitle.text = detail.title
    mBinding.userActionDesc.text = detail.subtitle

    // Both resource arguments passed to ImageRequests are the same color resource, and the
    // cross-fade is added afterwards.
    ImageRequests.load(Glide.with(context), detail.imageUrl, R.color.color_F2F2F2, R.color.color_F2F2F2)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(
        mBinding.userActionCover
      )
    // Each bindData call reports one show.
    Analytics.reportShow(
      itemId = detail.actionId.toString(),
      itemType = "2",
      pageId = detail.analyticsPage,
      analyticsExtra = detail.analyticsExtra,
      analyticsSource = detail.analyticsSource,
    )
  }

  override fun setCancelCallback(callback: () -> Unit) {
    cancelCallback = callback
  }

  override fun setNegativeListener(listener: ClickHandler) {
    negativeListener = listener
  }

  override fun setPositiveListener(listener: OnClickDispatcher) {
    positiveListener = listener
  }


  companion object {
    const val DEFAULT_VALUE = 0
  }
}
