/*
 * Routes clicks from many screens, list items and dialogs through one View.OnClickListener, with
 * switchIndex choosing which owner type the click belongs to. Each branch casts owner to the type
 * its index expects, runs that owner's own action (a listener, view model request, navigation,
 * sign-in or dismissal), and then reports the click to SensorsDataAutoTrackHelper. The owner and
 * index are fixed at construction and must agree, because a mismatched pair makes the cast throw
 * ClassCastException at click time. Indexes 4 and 12 hand the click to static helpers instead,
 * which receive the owner and the view.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.home.more.BookMoreListItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.dialog.RecommendDialogSixItem
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.mine.MineWeekDialogController
import app.framework.common.ui.mine.RatingDialogFragment
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader.exit.ExitGetVouchersDialog
import app.framework.common.ui.reader.ReaderFragment as WelvaNoFragment
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.SearchBookByNameItem
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.view.actiondialog.ActionDialogType5
import app.ui.closebanner.CloseBannerAdDialog
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.AndroidShareUtils
import group.deny.highlight.HighlightImpl

// Shared click listener; switchIndex selects which owner's click handling runs.
class OnClickDispatcher(@JvmField val owner: Any,
                        @JvmField val switchIndex: Int
) : View.OnClickListener {

    /**
     * Nearly every branch reports the click to SensorsDataAutoTrackHelper only after the owner's
     * action has run, so an exception thrown by that action skips the tracking call.
     */
    override fun onClick(v: View?) {
        when (switchIndex) {
            // Asks the view model for share info and records a share event tagged "detail" before
            // tracking the view click.
            0 -> (owner as BookDetailFragment).run {
                mViewModel.getShareInfo()
                AnalyticsHolder.trackShare("detail")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> (owner as DetailRecommendBookItem).run {
                listener?.invoke(book, recommend, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Opens SearchActivity, then logs a Facebook search event with position "featured" and
            // reports the same search to the app analytics.
            2 -> (owner as DiscoverFragment).run {
                val context = requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
                AnalyticsHolder.mFbLogger.logEvent(
                    "fb_mobile_search",
                    bundleOf("position" to "featured")
                )
                AnalyticsHolder.mAnalytics.onSearchFromFeatured()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> (owner as GenreMoreFragment).run {
                viewModel.requestGenreList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // FeedBackActivity's static handler does its own work with the owner and the view, so
            // no tracking call follows here.
            4 -> FeedBackActivity.onContactClick(owner as FeedBackActivity, v)
            5 -> (owner as BookListLiteItem).run {
                listener?.invoke(book, recommend, recommend.position, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> (owner as BookMoreListItem).run {
                listener?.invoke(book, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> (owner as SubRecommendFragment).run {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> (owner as RecommendDialogSixItem).run {
                // The view is force-unwrapped here, so this branch needs a non-null view, unlike
                // the others that pass v straight to tracking.
                listener?.invoke(v!!, book, recommend, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The loading dialog is shown before the LINE sign-in starts, so it stays up while
            // authentication runs.
            9 -> (owner as LoginFragment).run {
                mLoadingDialog.message = getString(R.string.sign_in_signing)
                mLoadingDialog.show()
                authManager.value.signInWithLine()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> (owner as NotificationFragment).run {
                mStateHelper.showLoading()
                viewModel.run {
                    // Pending subscriptions are cleared before the list is requested again, so
                    // results from an earlier request cannot arrive after the reload.
                    disposables.clear()
                    requestMessageList(false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> (owner as NotificationItem).run {
                // Outside edit mode a click on a notification only gets tracked; in edit mode it
                // passes the message id with the inverted selection state, so a selected item
                // becomes unselected and the reverse.
                if (editMode) {
                    selectListener?.invoke(message.id, !selected)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Like index 4, the controller's static handler receives the owner and the view and
            // does not go through the tracking call.
            12 -> MineWeekDialogController.onSkusClick(owner as MineWeekDialogController, v)
            13 -> (owner as RatingDialogFragment).run {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> (owner as EndFragment).run {
                // Starts loading first and then shows the loading state.
                mViewModel.loadData()
                mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> (owner as ExitGetVouchersDialog).run {
                // The callback is optional and is invoked before the dialog is dismissed.
                onWatchAdsCallback?.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> (owner as WelvaNoFragment).run {
                // Scrolling only happens past the first page; from currentPageIndex 3, for
                // example, the catalog scrolls back to position 0 with offset 0 over 200 ms, while
                // at index 0 only the click gets tracked.
                if (currentPageIndex > 0) {
                    mBinding.readerCatalog.smoothScrollToPositionFromTop(0, 0, 200)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> (owner as CloseBannerAdDialog).run {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> (owner as ReaderPaymentBanner).run {
                listener?.invoke(act)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The also block runs the tracking call after the back press has been dispatched to
            // the activity.
            19 -> (owner as RewardsFragment).requireActivity().onBackPressed()
                .also { SensorsDataAutoTrackHelper.trackViewOnClick(v) }
            20 -> (owner as SearchBookByNameItem).run {
                onBookClick?.invoke(book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> (owner as AccountSettingFragment).run {
                // The switch shows whether Google is already linked: when it is checked, the click
                // offers to unbind; otherwise it shows the linking dialog and starts Google
                // sign-in.
                if (mBinding.googleSwitch.isChecked) {
                    showUnbindDialog("google")
                } else {
                    loadingDialog.message = getString(R.string.account_linking)
                    loadingDialog.show()
                    authManager.signInWithGoogle()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> (owner as ShareDialogFragment).run {
                // The dialog closes before the share sheet opens, passing the fragment's title,
                // description, image URL and link.
                dismiss()
                AndroidShareUtils.shareText(
                    requireContext(),
                    title,
                    desc,
                    imgUrl,
                    link
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> (owner as ActionDialogType5).run {
                dismiss()
                // Analytics are sent only when bookData is present: a Facebook event carrying the
                // page and the event id, and a click record with type "2" and the item's page,
                // extra and source.
                bookData?.let {
                    AnalyticsHolder.mFbLogger.logEvent(
                        "event_dialog_click",
                        bundleOf(
                            "position" to page,
                            "event_id" to it.id.toString()
                        )
                    )
                    Analytics.trackClick(
                        it.id.toString(),
                        "2",
                        it.analyticsPage,
                        it.analyticsExtra,
                        it.analyticsSource
                    )
                }
                // positiveListener is force-unwrapped, so this dialog needs one set before its
                // button is clicked; it runs after the dialog is dismissed.
                positiveListener!!.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> (owner as HighlightImpl).run {
                if (dismissOnClick) dismiss()
            }
        }
    }
}
