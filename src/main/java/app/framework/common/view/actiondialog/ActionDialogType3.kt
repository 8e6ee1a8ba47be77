/*
 * Shows a full-image dialog that sorts taps by area instead of using separate buttons. createView
 * inflates and passes the root to initDialog, and setupDialog wires nothing. bindData hands the
 * click areas and listener to the cover view and loads the image, so click handling exists only
 * after bindData has run. Confirm taps follow the link and report a click without dismissing.
 * Close taps dismiss and then call the handler set through setNegativeListener.
 */
package app.framework.common.view.actiondialog

import domain.ActionDetail
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ClickHandler
import app.framework.common.OnClickDispatcher
import app.framework.common.widgets.AreaClickView
import com.moonovel.app.R
import group.deny.app.analytics.Analytics
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding.UserActionCoverBinding
import com.bumptech.glide.Glide

class ActionDialogType3(activity: FragmentActivity) : BaseActionDialog(activity) {
  lateinit var mBinding: UserActionCoverBinding
  override fun setupDialog() {
  }

  override fun createView() {
    mBinding = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type3, null, false).let {
      UserActionCoverBinding.bind(it)
    }
    initDialog(mBinding.root)
  }

  override fun setNegativeListener(listener: ClickHandler) {
    positiveClickListener = listener
  }

  override fun setPositiveListener(listener: OnClickDispatcher) {
    negativeClickListener = listener
  }

  override fun bindData(detail: ActionDetail) {
    actionDetail = detail
    // A new listener is built on each bindData call and captures that call's detail, so click
    // reports use the latest bound values.
    val listener = object : AreaClickView.AreaClickListener {
      override fun onOutsideClick() {
      }

      override fun onConfirmClick() {
        onViewClicked(mBinding.userActionCoverArea)
        Analytics.trackClick(
          itemId = detail.actionId.toString(),
          itemType = "2",
          pageId = detail.analyticsPage,
          analyticsExtra = detail.analyticsExtra,
          analyticsSource = detail.analyticsSource,
        )
      }

      override fun onCloseClick() {
        dismiss()
        positiveClickListener?.onClick(mBinding.userActionCoverArea)
      }
    }
    // Passes the listener together with the detail's clickAreaX and clickAreaY to the cover view.
    mBinding.userActionCoverArea.setClickAreas(listener, detail.clickAreaX, detail.clickAreaY)
    // No loading placeholder is set; a failed load falls back to the placeholder color.
    Glide.with(mBinding.root.context).load(detail.imageUrl)
      .error(R.color.placeholder_color)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(mBinding.userActionCoverArea)
    // Reported on every bindData call, separately from the click report in onConfirmClick.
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
}
