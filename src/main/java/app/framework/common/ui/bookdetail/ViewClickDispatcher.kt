package app.framework.common.ui.bookdetail

import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.BookListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.RecommendDialogSixItem
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader.exit.ExitGetVouchersDialog
import app.framework.common.ui.reader.ReaderFragment as WelvaNoFragment
import app.framework.common.ui.reader_group.ViewAllDialog
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.share.ShareBitmapTarget
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.ExternalWebActivity
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.moonovel.app.R
import config.AppConstants
import app.ui.binding.AccountSettingsBinding
import app.ui.binding.LibraryDeleteBinding
import app.ui.binding.ReaderDrawerBinding
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder

/**
 * Click listener shared by several screens; [caseId] selects which handler runs on [owner].
 */
class ViewClickDispatcher(@JvmField val owner: Any, @JvmField val caseId: Int) : View.OnClickListener {
    /**
     * Each click casts owner to the type that caseId expects and runs that case's handler, so an
     * owner paired with the wrong caseId fails with a ClassCastException at click time rather than
     * when the listener is built. For example, caseId 9 with a LibraryDeleteDialog runs the delete
     * handler, but the same dialog with caseId 3 throws. Case 7 is the only one that checks the
     * owner's type before casting it.
     */
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val fragment = owner as BookDetailFragment
                // finishAfterTransition lets the activity play its exit transition before
                // finishing where the platform supports it, and plainly finishes otherwise.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            1 -> {
                val fragment = owner as BookIndexFragment
                // Reloads the catalog through the fragment's view model; the true argument is
                // passed as it stands.
                fragment.mViewModel.loadCatalog(true)
            }
            2 -> {
                val dialog = owner as CommentReportDialog
                dialog.dismiss()
            }
            3 -> {
                val fragment = owner as DiscoverFragment
                val context = fragment.requireContext()
                fragment.startActivity(RewardsActivity.NavigationIntents.createLotteryIntent(context))
                // Two analytics calls follow the launch: one through the Facebook logger with a
                // position bundle, and one through the app's own analytics.
                AnalyticsHolder.mFbLogger.logEvent("earn_reward_click", bundleOf("position" to " menu"))
                AnalyticsHolder.mAnalytics.onEarnRewardClick()
            }
            4 -> {
                val fragment = owner as UserFeedBackFragment
                // The loading state is shown before the request, so the screen shows loading while
                // the list is fetched again from argument 0.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestFeedListList(0)
            }
            5 -> {
                val fragment = owner as GiftWallFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            6 -> {
                val activity = owner as FeedBackActivity
                // Hands both the activity and the clicked view to FeedBackActivity's own handler,
                // which decides what the click does.
                FeedBackActivity.onUserFeedbackClick(activity, view)
            }
            7 -> {
                // The book info dialog's "move into a collection" shares this case with the list item.
                if (owner is LibraryBookInfoDialog) return owner.run { book?.let(onMoveInto); dismiss() }
                val item = owner as BookListItem
                // Passes the item's own book, recommend data, its recommend position and its
                // sensor data, so the listener needs nothing from the view.
                item.listener?.invoke(item.book, item.recommend, item.recommend.position, item.sensorData)
            }
            8 -> {
                val fragment = owner as TagBookListFragment
                // Finishes the whole host activity, not just this fragment.
                fragment.requireActivity().finish()
            }
            9 -> {
                val dialog = owner as LibraryDeleteDialog
                // The checkbox state is read from the bound layout and passed to onDelete before
                // the dialog is dismissed; binding must be non-null at click time.
                dialog.onDelete.invoke((dialog.binding!! as LibraryDeleteBinding).checkBox.isChecked)
                dialog.dismiss()
            }
            10 -> {
                val item = owner as RecommendDialogSixItem
                // The clicked view goes to the listener along with the item's book, recommend and
                // sensor data.
                item.listener?.invoke(view!!, item.book, item.recommend, item.sensorData)
            }
            11 -> {
                val fragment = owner as LoginFragment
                // The signing-in message is set and the loading dialog shown before the Facebook
                // sign-in starts.
                val message = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.message = message
                fragment.mLoadingDialog.show()
                fragment.authManager.value.signInWithFacebook()
            }
            12 -> {
                val fragment = owner as LoginEmailVerifyCodeFragment
                // The clicked view is handed to submitCode, which does the work for this case.
                fragment.submitCode(view)
            }
            13 -> {
                val fragment = owner as NotificationFragment
                fragment.mStateHelper.showLoading()
                val model = fragment.viewModel
                // The view model's disposables are cleared before the new request, so the reload
                // starts without the earlier subscriptions.
                model.disposables.clear()
                model.requestMessageList(false)
            }
            14 -> {
                val item = owner as NotificationItem
                // Only the message id reaches the delete listener.
                item.singleItemDeleteListener?.invoke(item.message.id)
            }
            15 -> {
                val item = owner as PaymentFuelBagSkuItem
                // Forwards the click to the item's listener with the same view; nothing happens
                // when no listener is set.
                item.listener?.onClick(view)
            }
            16 -> {
                val item = owner as BookRankingNewItem
                // Sends realPos, the item's stored position, along with the book.
                item.listener?.invoke(item.book, item.realPos)
            }
            17 -> {
                val settingView = owner as ReaderSettingView
                // Nothing happens when no menu listener is set.
                settingView.menuListener?.onSettingsClick()
            }
            18 -> {
                // The host activity must be an EndActivity, or the cast on the next line throws.
                val fragment = owner as EndFragment
                (fragment.requireActivity() as EndActivity).onBackPressed()
            }
            19 -> {
                val dialog = owner as ExitGetVouchersDialog
                val chapterId = dialog.chapterId
                // The click is tracked with the chapter code, chapter id, book id and a fixed
                // rewardedads tag before the cancel callback runs and the dialog closes.
                Analytics.trackExitVouchersClick(dialog.chapterCode, chapterId, dialog.bookId,
                        "rewardedads")
                dialog.onCancelCallback?.invoke()
                dialog.dismiss()
            }
            20 -> {
                val fragment = owner as WelvaNoFragment
                // With currentPageIndex 5, the catalog scrolls smoothly to row 4 at the top edge
                // over 200 ms; at index 0 there is no earlier row, so nothing happens.
                if (fragment.currentPageIndex > 0) {
                    (fragment.binding!! as ReaderDrawerBinding).readerCatalog
                            .smoothScrollToPositionFromTop(fragment.currentPageIndex - 1, 0, 200)
                }
            }
            21 -> {
                val dialog = owner as ViewAllDialog
                dialog.dismiss()
            }
            22 -> {
                // In this case the owner is itself the callback, and the click simply invokes it.
                val reviewsClick = owner as () -> Unit
                reviewsClick()
            }
            23 -> {
                val fragment = owner as RewardsFragment
                // Loading is shown and more data is allowed again before refresh is requested; the
                // cursor is reset only after the refresh call.
                fragment.stateHelper.showLoading()
                fragment.loadMoreListener.setHasMoreData(true)
                fragment.viewModel.refresh()
                fragment.cursor = ""
            }
            24 -> {
                val item = owner as MissionCheckInItem
                // currentDay must be a valid index into item.sign.days; the day at that index is
                // handed to the check-in listener.
                item.checkInListener?.invoke(item.sign.days[item.currentDay])
            }
            25 -> {
                val fragment = owner as SettingsFragment
                // Opens the privacy policy address from AppConstants in ExternalWebActivity.
                ExternalWebActivity.ExternalWebLauncher.start(fragment.requireContext(),
                        AppConstants.PRIVACY_POLICY)
            }
            26 -> {
                val fragment = owner as AccountSettingFragment
                // A checked Facebook switch means the account is linked, so the click offers to
                // unlink it; otherwise it shows the linking message and starts Facebook sign-in.
                // Here authManager is used directly, while LoginFragment reads its authManager
                // through value.
                if ((fragment.binding!! as AccountSettingsBinding).facebookSwitch.isChecked) {
                    fragment.showUnbindDialog("facebook")
                } else {
                    fragment.loadingDialog.message = fragment.getString(R.string.account_linking)
                    fragment.loadingDialog.show()
                    fragment.authManager.signInWithFacebook()
                }
            }
            27 -> {
                val fragment = owner as ShareDialogFragment
                // needImgToShare is true when link is null or empty.
                val needImgToShare = fragment.link.isNullOrEmpty()
                val title = fragment.title
                if (needImgToShare) {
                    val imgUrl = fragment.imgUrl
                    // With neither a link nor an image, the dialog is closed and a link share is
                    // still shown, using an empty string in place of the link.
                    if (imgUrl.isNullOrEmpty()) {
                        fragment.dismiss()
                        val content = ShareLinkContent.Builder()
                                .setQuote(title)
                                .setContentUrl(Uri.parse(fragment.link.orEmpty()))
                                .build()
                        ShareDialog(fragment).show(content)
                    } else {
                        // The loading view is shown while Glide fetches the image as a bitmap;
                        // ShareBitmapTarget receives it with the fragment.
                        fragment.loading.show()
                        Glide.with(fragment.requireContext())
                                .asBitmap()
                                .load(imgUrl)
                                .into(ShareBitmapTarget(fragment))
                    }
                } else {
                    // When a link is present, the dialog closes and Facebook's ShareDialog opens
                    // with the title as the quote and the link as the content URL.
                    fragment.dismiss()
                    val content = ShareLinkContent.Builder()
                            .setQuote(title)
                            .setContentUrl(Uri.parse(fragment.link!!))
                            .build()
                    ShareDialog(fragment).show(content)
                    val uri = Uri.parse(fragment.link)
                    val path = uri.path.toString()
                    if (path == "//v1/h5/enjoy/novelcat_share_write.html") {
                        uri.getQueryParameter("author_user_id")
                        Analytics.sensorsApi
                    }
                }
            }
            28 -> {
                val fragment = owner as BatchSubscribeLogFragment
                fragment.mStateHelper.showLoading()
                val viewModel = fragment.viewModel
                // Same reload steps as the notification case: show loading, clear the disposables,
                // then request again from argument 0.
                viewModel.disposables.clear()
                viewModel.requestSubscribeLog(0)
            }
            else -> {
                // Every caseId without its own branch, whether above 28 or negative, ends here and
                // expects a WalletFragment.
                val fragment = owner as WalletFragment
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
