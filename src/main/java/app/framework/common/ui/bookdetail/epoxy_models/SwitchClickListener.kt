/*
 * Routes clicks from many screens through one View.OnClickListener: onClick switches on the
 * integer routeId, casts the stored target to the type that route expects, and runs that screen's
 * click work. That work includes invoking a callback, dismissing a dialog, finishing or backing
 * out of an activity, or showing a filter overlay. The pairing of routeId and target is fixed at
 * construction and is checked only at click time, by the cast. Every branch that returns normally
 * is followed by the same auto-track call with the clicked view.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.ConfirmDeleteDialog
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.payment.epoxy_models.PaymentWeekSkuDialogItem
import app.framework.common.ui.reader.IssueReportDialog
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItem
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.MenuDialog
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.view.actiondialog.ActionDialogType1

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ViewUtils

import config.AppConstants

/**
 * Click listener shared by several screens; [routeId] selects which action runs on [target].
 */
class SwitchClickListener(
    val target: Any,
    val routeId: Int
) : View.OnClickListener {

    /**
     * Each cast uses as, so a target whose type does not match its routeId throws
     * ClassCastException here, and the tracking call at the end is skipped.
     */
    override fun onClick(view: View?) {
        val target = target
        val routeId = routeId
        when (routeId) {
            // listenerLookTopFans is nullable; when it is unset, the click does nothing except get
            // tracked.
            0 -> with(target as DetailTopFansItem) {
                listenerLookTopFans?.invoke()
            }
            1 -> with(target as TopFansFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            2 -> with(target as AppUpdateDialog) {
                // onPositive always runs; the dialog closes only when shouldDismiss is true, so it
                // can stay open after the positive action.
                onPositive()
                if (shouldDismiss) {
                    dismiss()
                }
            }
            3 -> with(target as GenreMoreFragment) {
                // The first click attaches the filter view to the activity's content frame. Later
                // clicks find it already parented and only reshow it, copying each applied option
                // back into its pending slot, so selections left unapplied last time are dropped.
                if (filterLayout.value.parent == null) {
                    val decorView: View = requireActivity().window.decorView
                    val edContentId: Int = android.R.id.content
                    // The cast requires the android.R.id.content container to be a FrameLayout.
                    val vRoot = (decorView as ViewGroup).findViewById<View>(edContentId) as FrameLayout
                    vRoot.addView(filterLayout.value)
                } else {
                    val filter = filterLayout.value
                    filter.visibility = View.VISIBLE
                    filter.pendingFirstOption = filter.appliedFirstOption
                    filter.pendingSecondOption = filter.appliedSecondOption
                    filter.pendingThirdOption = filter.appliedThirdOption
                }
            }
            4 -> with(target as ConfirmDeleteDialog) {
                // Reports the checkbox state before dismissing; binding!! throws if the binding is
                // null.
                listener?.onConfirm(binding!!.cbChooseBook.isChecked)
                dismiss()
            }
            5 -> with(target as HomeMoreFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            6 -> with(target as LibraryBookInfoDialog) {
                // The callback runs only when book is non-null, but the dialog is dismissed either
                // way.
                book?.let { unlikeRecommendBook.invoke(it) }
                dismiss()
            }
            7 -> with(target as LibraryMoreDialog) {
                listenerDelete.invoke()
                dismiss()
            }
            8 -> with(target as LoginEmailFragment) {
                requireActivity().onBackPressed()
            }
            9 -> with(target as NotificationFragment) {
                // Nothing is launched while resultLauncher is null.
                resultLauncher?.launch(createActivityIntent(3))
            }
            10 -> with(target as PaymentWeekSkuDialogItem) {
                listener?.invoke(position)
            }
            11 -> with(target as IssueReportDialog) {
                // RadioGroup reports -1 when nothing is checked, so any id at or below 0 counts as
                // no choice: a toast is shown and the dialog stays open.
                if ((binding!! as app.ui.binding.ReportIssueBinding).reportIssueType.checkedRadioButtonId <= 0) {
                    androidx.activity.ToastAndModelHelpers.showToast(requireContext(), getString(R.string.report_issue_empty_hint))
                } else {
                    dismiss()
                }
            }
            12 -> with(target as ReaderFragment) {
                // Marks chapters read, records the add-to-library in both analytics paths, then
                // toggles the UI. If book() returns null, book?.status.toString() yields the
                // string "null".
                bookReaderViewModel.markChaptersRead()
                AnalyticsHolder.trackAddToLibrary(bookId.toString())
                AnalyticsHolder.mAnalytics.onWishlistAdd()
                val book = bookReaderViewModel.book()
                Analytics.trackAddToLibrary(bookId.toString(), book?.status.toString(), true, "2")
                toggleReadUi()
            }
            13 -> with(target as ReaderMoreDialog) {
                onReportClicked?.invoke()
                dismiss()
            }
            14 -> with(target as CommentsListDialog) {
                dismiss()
            }
            15 -> with(target as ReaderPaymentSkuDialogItem) {
                listener?.invoke(selectedNumber)
            }
            16 -> with(target as ReadingPreferenceFragment) {
                requireActivity().finish()
            }
            17 -> with(target as CheckInSuccessDialog) {
                dismiss()
            }
            18 -> with(target as SearchActivity) {
                // Clears the query and gives the field focus before asking ViewUtils to show the
                // soft keyboard for it.
                binding.edtSearch.setText("")
                binding.edtSearch.requestFocus()
                ViewUtils.toggleSoftInput(binding.edtSearch, true)
            }
            19 -> with(target as AboutFragment) {
                ExternalWebActivity.start(requireContext(), AppConstants.PRIVACY_POLICY)
            }
            20 -> with(target as BindEmailOrForgotPwdFragment) {
                requireActivity().onBackPressed()
            }
            21 -> with(target as ResetPwdFragment) {
                requireActivity().onBackPressed()
            }
            22 -> with(target as PrivacyAgreementFragment) {
                requireActivity().finish()
            }
            23 -> with(target as ChapterSubscribeFragment) {
                // activity may be null here, in which case ?. skips the back press.
                activity?.onBackPressed()
            }
            24 -> with(target as MenuDialog) {
                // The BACK action is reported to the callback before the dialog closes.
                onActionClick?.invoke(Action.BACK)
                dismiss()
            }
            else -> with(target as ActionDialogType1) {
                dismiss()
                positiveClickListener?.onClick(view)
            }
        }
        // Reached after every branch that completes, whichever route ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
