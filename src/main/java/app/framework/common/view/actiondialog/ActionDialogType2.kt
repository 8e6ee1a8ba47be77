/*
 * Gives the same popup flow as the first type on its own layout. createView inflates and passes
 * the root to initDialog, setupDialog wires cancel, confirm and cover clicks, and bindData fills
 * the text, loads the cover and reports a show. mBinding is lateinit, so createView must run
 * before either of the others. Cancel calls whatever setNegativeListener stored under
 * positiveClickListener.
 */
package app.framework.common.view.actiondialog

import domain.ActionDetail
import android.view.LayoutInflater
import androidx.appcompat.app.ImageRequests
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ClickHandler
import app.framework.common.OnClickDispatcher
import com.moonovel.app.R
import group.deny.app.analytics.Analytics
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding.ActionDialogType2Binding
import com.bumptech.glide.Glide

class ActionDialogType2(activity: FragmentActivity) : BaseActionDialog(activity) {
  lateinit var mBinding: ActionDialogType2Binding
  override fun setupDialog() {
    // Cancel dismisses before notifying the close handler. Confirm and the cover follow the link first and then dismiss.
    mBinding.cancelButton.setOnClickListener {
      dismiss()
      positiveClickListener?.onClick(mBinding.cancelButton)
    }

    mBinding.confirmButton.setOnClickListener {
      onViewClicked(mBinding.confirmButton)
      dismiss()
    }

    mBinding.coverImage.setOnClickListener {
      onViewClicked(mBinding.coverImage)
      dismiss()
    }
  }

  override fun createView() {
    // Inflated without a parent; initDialog receives the detached root.
    mBinding = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type2, null, false).let {
      ActionDialogType2Binding.bind(it)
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
    mBinding.confirmButton.text = detail.buttonText
    mBinding.titleText.text = detail.title
    mBinding.descriptionText.text = detail.subtitle
    // The request comes from ImageRequests with the banner placeholder passed as both resource
    // arguments, and the cross-fade is added on top of it.
    ImageRequests.load(Glide.with(mBinding.root.context), detail.imageUrl, R.drawable.banner_placeholder, R.drawable.banner_placeholder)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(mBinding.coverImage)
    // Each bindData call reports one show, with the action id as text.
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
