/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch and target is cast to the type that branch expects, so a kind paired with the wrong
 * target throws ClassCastException when clicked. Most branches act directly on the target, by
 * reloading data, dismissing a dialog, finishing the host activity, starting an activity or
 * invoking a stored nullable listener. They then fall through to one shared click-tracking call at
 * the end. Any kind outside 0 to 26 is treated as an ActionDialogType2 click.
 */
package app.framework.common.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ToastAndModelHelpers
import androidx.core.app.ActivityCompat
import androidx.core.view.InputHelpers
import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItem
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookGridSmallItem
import app.framework.common.ui.home.epoxy_models.TitleItem
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.payment.epoxy_models.PaymentBanner
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import app.framework.common.ui.reader.HideViewsRunnable
import app.framework.common.ui.reader.ReaderMenuVisibilityRunnable
import app.framework.common.ui.rewards.epoxy.MissionAdItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import app.framework.common.ui.dialog.NoticeTipsDialog
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ViewUtils
import model.Feedback
import app.ui.binding.RecyclerPageBinding
import app.ui.binding.ProfileFragBinding
import app.ui.binding.ReaderPageHolder

/**
 * Shared click listener; [kind] selects which handler is applied to [target].
 */
class DispatchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Asks the view model to reload the book by fragment.bookId and switches the page to
            // its loading state at once.
            0 -> {
                val fragment = target as BookDetailFragment
                fragment.mViewModel.refreshBook(fragment.bookId)
                fragment.stateHelper.showLoading()
            }
            1 -> {
                val fragment = target as BookReportDialog
                val copy = fragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the report_email_code string resource on the clipboard with the label
                // "user-id". No toast or other feedback is shown from here.
                copy.setPrimaryClip(
                    ClipData.newPlainText(
                        "user-id", fragment.resources.getString(R.string.report_email_code)
                    )
                )
            }
            2 -> {
                val item = target as DetailCatalogItem
                // With no listener set, the click is only tracked.
                item.listener?.invoke()
            }
            3 -> {
                val fragment = target as TopFansFragment
                fragment.viewModel.requestBookRewardList()
            }
            4 -> {
                val dialog = target as NoticeTipsDialog
                dialog.dismiss()
            }
            5 -> {
                val fragment = target as FeedBackDetailFragment
                val adapter = fragment.adapter
                // The first adapter entry must be the Feedback.Header, because its detail supplies
                // feedType. An empty list starts nothing, and a first item of another Feedback
                // type makes the cast throw.
                if (adapter.data.isNotEmpty()) {
                    val item = adapter.data[0] as Feedback.Header
                    // context is null once the fragment is detached, and then no activity starts.
                    fragment.context?.let { context ->
                        val intent = Intent(context, SubmitFeedBackActivity::class.java)
                        // Opens SubmitFeedBackActivity in reply mode for this feed, passing feedId
                        // and the header's feedType as extras.
                        intent.putExtra("reply", true)
                        intent.putExtra("feed_id", fragment.feedId)
                        intent.putExtra("feed_type", item.detail.feedType)
                        context.startActivity(intent)
                    }
                }
            }
            6 -> {
                val fragment = target as UserFeedBackFragment
                // Kinds 6, 7 and 8 act as a back button. Each finishes the host activity, running
                // a shared-element exit transition where there is one.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            7 -> {
                val fragment = target as HistoryFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            8 -> {
                val fragment = target as ChannelRecommendFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            9 -> {
                val fragment = target as DiscountFragment
                // Re-requests the discount list and shows the status layout's loading view. This
                // assumes the fragment's binding is a RecyclerPageBinding.
                fragment.mViewModel.requestDiscountList()
                (fragment.binding as RecyclerPageBinding).statusLayout.showLoading()
            }
            10 -> {
                val item = target as BookGridSmallItem
                // Forwards the book, its recommend entry, that entry's url and the sensor data to
                // the listener.
                item.listener?.invoke(item.book, item.recommend, item.recommend.url, item.sensorData)
            }
            11 -> {
                val item = target as TitleItem
                var url = item.recommend.url
                if (url.isNotEmpty()) {
                    // Adds the recommend name as a query parameter, picking the separator by
                    // whether a query already exists. For example, "list/top" becomes
                    // "list/top?name=Hot" and "list/top?x=1" becomes "list/top?x=1&name=Hot". An
                    // empty url is passed on unchanged.
                    val separator = if (url.contains("?")) "&" else "?"
                    url = url + separator + "name=${item.recommend.name}"
                }
                item.listener?.invoke(url)
            }
            12 -> {
                val fragment = target as LibraryFragment
                val context = fragment.requireContext()
                context.startActivity(
                    Intent(context, HistoryActivity::class.java)
                )
                // Opening history is logged twice, once to mFbLogger and once to mAnalytics.
                AnalyticsHolder.mFbLogger.logEvent("lib_history_click", null)
                AnalyticsHolder.mAnalytics.onLibHistoryClick()
            }
            13 -> {
                val dialog = target as LibraryBookInfoDialog
                val book = dialog.book
                // The remove callback runs only when the dialog holds a book, but the dialog is
                // dismissed in both cases.
                if (book != null) {
                    dialog.onRemove.invoke(book)
                }
                dialog.dismiss()
            }
            14 -> {
                val item = target as PaymentBanner
                item.listener?.invoke()
            }
            15 -> {
                val fragment = target as ProfileFragment
                (fragment.binding as ProfileFragBinding).nickname.text?.clear()
            }
            16 -> {
                val fragment = target as RankingFragment
                // Reloads the ranking from the first page.
                fragment.loadPage(1)
            }
            17 -> {
                val fragment = target as ReaderFragment
                // When the reader is ready and showing content, toggleReadUi handles the tap. The
                // click is tracked here because the early return skips the shared call.
                if (fragment.isReady()) {
                    if (fragment.mStateHelper.isShowingContent()) {
                        fragment.toggleReadUi()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                // Reached when the reader is not ready or not showing content. Nothing is animated
                // unless content is showing, and then the top panel toggles directly.
                if (fragment.mStateHelper.isShowingContent()) {
                    val binding = fragment.binding as ReaderPageHolder
                    // A visible panel is hidden by hiding the system bars and sliding the panel up
                    // by its own height, so a 120 px panel ends at translationY -120.
                    // HideViewsRunnable runs once the slide ends.
                    if (binding.topPanel.isShown) {
                        ViewUtils.hideSystemBars(fragment.requireView())
                        (fragment.binding as ReaderPageHolder).topPanel.animate()
                            .translationY(-(fragment.binding as ReaderPageHolder).topPanel.height.toFloat())
                            .withEndAction(HideViewsRunnable(fragment))
                    } else {
                        // A hidden panel is brought back by showing the system bars and sliding
                        // the panel to translationY 0. ReaderMenuVisibilityRunnable(fragment, 1)
                        // runs as the animation starts.
                        ViewUtils.showSystemBars(fragment.requireView())
                        (fragment.binding as ReaderPageHolder).topPanel.animate()
                            .translationY(0f)
                            .withStartAction(
                                ReaderMenuVisibilityRunnable(fragment, 1)
                            )
                    }
                }
            }
            18 -> {
                val dialog = target as ReaderMoreDialog
                dialog.dismiss()
            }
            19 -> {
                val item = target as EndBookRecommendTopItem
                item.listener?.invoke()
            }
            20 -> {
                val item = target as MissionAdItem
                // Only ads of advertisType 1 or 2 are forwarded. Clicks on any other type are only
                // tracked.
                if (item.ad.advertisType == 1 || item.ad.advertisType == 2) {
                    item.adClickedListener?.invoke(item.ad)
                }
            }
            21 -> {
                val fragment = target as SearchResultFragment
                val activity = fragment.requireActivity()
                // Goes back to the search input only when the host activity is a SearchActivity.
                // Under any other host the click is only tracked.
                if (activity is SearchActivity) {
                    activity.returnToSearch()
                }
            }
            22 -> {
                val fragment = target as SettingsFragment
                // A detached fragment has no activity, so the click then only gets tracked.
                fragment.activity?.onBackPressed()
            }
            23 -> {
                // The handler tracks the click itself.
                BindEmailOrForgotPwdFragment.onVerifyCodeClick(target as BindEmailOrForgotPwdFragment, v)
                return
            }
            24 -> {
                val fragment = target as ChangeEmailFragment
                val inputEmail = fragment.inputEmailBinding
                val currentEmail = inputEmail.editCurrentEmail.text.toString().trim()
                // The typed current email is compared with InputHelpers.normalizeEmail(fragment.currentEmail). On a
                // mismatch the new email is never checked, and the click is tracked before
                // returning.
                if (currentEmail != InputHelpers.normalizeEmail(fragment.currentEmail)) {
                    ToastAndModelHelpers.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_enter_email_incorrect)
                    )
                    inputEmail.emailBackground.setBackgroundResource(R.drawable.bg_email_edit_error)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Reached only when the typed current email matched. The new email is then checked
                // for email format before anything is sent.
                val newEmail = inputEmail.editNewEmail.text.toString().trim()
                if (InputHelpers.isEmail(newEmail.trim())) {
                    // This comparison uses the stored currentEmail as it is, not the InputHelpers.normalizeEmail form
                    // used above.
                    if (newEmail == fragment.currentEmail) {
                        ToastAndModelHelpers.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.email_enter_same_new)
                        )
                    } else {
                        // Stores the new email on the fragment first, because the send request
                        // below reads fragment.email.
                        fragment.email = newEmail.trim()
                        // While the code request is in flight, the progress indicator shows, the
                        // continue button stops taking clicks and the send text reads "sending".
                        inputEmail.emailLoadingProgress.visibility = View.VISIBLE
                        inputEmail.continueButton.isClickable = false
                        val positiveText = fragment.getString(R.string.email_sending_code)
                        inputEmail.sendCodeText.text = positiveText
                        fragment.viewModel.sendBindEmailCode(
                            fragment.email,
                            fragment.codeType
                        )
                    }
                } else {
                    // A badly formed new email marks the field with the error background and shows
                    // an invalid-email toast. No request is sent.
                    inputEmail.emailBackground.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastAndModelHelpers.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_bind_email_invalid)
                    )
                }
            }
            25 -> {
                // The handler tracks the click itself.
                (target as ResetPwdFragment).onSetPwdButtonClick(v)
                return
            }
            26 -> {
                val dialog = target as MenuDialog
                dialog.dismiss()
            }
            else -> {
                // Default branch for every kind not matched above. The dialog handles the view
                // first, and actionDetail is read only afterwards.
                val dialog = target as ActionDialogType2
                dialog.onViewClicked(v)
                val detail = dialog.actionDetail
                if (detail != null) {
                    // Reports the action's id as a string with the fixed value "2" and the
                    // detail's page, extra and source. Nothing is reported when the dialog has no
                    // actionDetail.
                    Analytics.trackClick(
                        detail.id.toString(),
                        "2",
                        detail.analyticsPage,
                        detail.analyticsExtra,
                        detail.analyticsSource
                    )
                }
            }
        }
        // Each click is tracked here once. Kinds 23 and 25 return before this line. Kind 17, when
        // toggling, and kind 24, on a mismatch, make this call themselves before returning, so no
        // click is tracked twice.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
