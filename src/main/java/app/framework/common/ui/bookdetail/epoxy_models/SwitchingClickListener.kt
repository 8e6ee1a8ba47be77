/*
 * Dispatches a view click to one branch of a when on the integer type given at construction,
 * casting the stored target to the class that branch expects. The pair must match: a target of the
 * wrong class for its type throws ClassCastException in onClick, and every type outside 0 to 20
 * treats the target as a DialogType4. Branches close screens or dialogs, start view-model reloads,
 * invoke optional item callbacks, or open email and web activities, and the click is then reported
 * to Sensors analytics.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.VouchersClaimedDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.LibraryViewModelTask
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem
import app.framework.common.ui.reader.exit.ExitGetVouchersDialog
import app.framework.common.ui.reader.ReaderFragment as WelvaNoFragment
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.DialogType4
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dialog.ExitDialogFragment
import group.deny.app.analytics.Analytics
import config.AppConstants

/**
 * Click listener that runs the handler selected by [type] on [target].
 */
class SwitchingClickListener(
    val target: Any?,
    val type: Int,
) : View.OnClickListener {

    /**
     * Holds no state beyond the constructor values, so one listener can serve several views; the
     * branch body runs first and analytics tracking last, so a throwing cast skips the tracking.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val item = target as DetailCopyrightItem
                // The callback is optional; when it is null the click only reaches the analytics
                // call.
                item.onMoreClickListener?.invoke()
            }
            1 -> {
                val fragment = target as CommentFragment
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            2 -> {
                (target as VouchersClaimedDialog).dismiss()
            }
            3 -> {
                val fragment = target as ChapterDownloadManageFragment
                // The loading state is shown before the view model is asked to observe the
                // download list again, so progress is visible while it is fetched.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.observeDownloadList()
            }
            4 -> {
                (target as GiftWallFragment).viewModel.fetchRewards(0)
            }
            5 -> {
                (target as FeedBackActivity).onBackPressed()
            }
            6 -> {
                val item = target as TopicStreamerItem
                // Passes the item's own position id and banner, so the receiver can tell which
                // banner was tapped.
                item.listener?.invoke(item.posId, item.recommendBanner)
            }
            7 -> {
                val fragment = target as SubRecommendFragment
                // Same order as type 3: loading state first, then the refresh.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.refresh()
            }
            8 -> {
                (target as LibraryFragment).mViewModel.loadRecentCollect()
            }
            9 -> {
                (target as LibraryDeleteDialog).dismiss()
            }
            10 -> {
                (target as LoginFragment).activity?.onBackPressed()
            }
            11 -> {
                (target as LoginEmailVerifyCodeFragment).requireActivity().onBackPressed()
            }
            12 -> {
                val it = (target as PaymentChannelItem)
                // Reports only the channel code, not the whole channel object.
                it.onChannelSelected?.invoke(
                    it.paymentChannel.code
                )
            }
            13 -> {
                (target as ExitGetVouchersDialog).apply {
                    val id = bookId
                    // Tracks the click with a fixed "missions" label before the confirm callback
                    // runs and the dialog closes, so the event is logged even if the callback
                    // throws.
                    Analytics.trackExitVouchersClick(chapterCode, chapterId, id, "missions")
                    onConfirmCallback?.invoke()
                    dismiss()
                }
            }
            14 -> {
                val fragment = target as WelvaNoFragment
                // Maps the current chapter's index to its page position and selects that row, so
                // the catalog opens on the chapter being read; the fragment is then flagged as
                // ready to show ads.
                val pos =
                    fragment.getPagePosition(fragment.bookReaderViewModel.currentChapter().chapterIndex)
                fragment.binding!!.readerCatalog.setSelection(pos)
                fragment.readyToShowAds = true
            }
            15 -> {
                val model = (target as SearchHintFragment).mViewModel
                val task = LibraryViewModelTask(model, 2)
                // Runs the task on the RxJava io scheduler to keep it off the main thread;
                // subscribe() ignores the completion.
                io.reactivex.Completable.fromAction(task).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
            }
            16 -> {
                val fragment = target as SettingsFragment
                ExternalWebActivity.ExternalWebLauncher.start(
                    fragment.requireContext(),
                    AppConstants.SERVICE_TERMS
                )
            }
            17 -> {
                val fragment = target as AccountSettingFragment
                val user = fragment.user
                // A verified, non-empty email opens the change flow; anything else opens the bind
                // flow, marked by the "bind" extra. For example, an unverified but non-empty email
                // still goes to binding.
                if (user.emailVerified && user.email.isNotEmpty()) {
                    val context = fragment.requireContext()
                    context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                } else {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BindEmailOrForgotPwdActivity::class.java)
                    intent.putExtra("type_key_code_type", "bind")
                    context.startActivity(intent)
                }
            }
            18 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                val editable = fragment.mInputEmailRoot.editEmail.text
                // Null text becomes an empty string; the trimmed value is what gets checked and
                // stored.
                val inputEmail = editable?.toString() ?: ""
                if (androidx.core.view.InputHelpers.isEmail(inputEmail.trim().toString())) {
                    // The email is stored on the fragment and the request sends that stored value;
                    // the spinner, status text and unclickable button mark the pending send.
                    fragment.email = inputEmail.trim().toString()
                    fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendStatus.text =
                        fragment.getString(R.string.email_sending_code)
                    fragment.mInputEmailRoot.btnSendCode.isClickable = false
                    fragment.mViewModel.sendBindEmailCode(fragment.email, fragment.type)
                } else {
                    // Invalid input gets the error background and a toast, and no request is made.
                    fragment.mInputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    androidx.activity.ToastAndModelHelpers.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_bind_email_invalid)
                    )
                }
            }
            19 -> {
                val fragment = target as ResetPwdFragment
                val editable = fragment.mInputEmailRoot.editEmail.text
                val inputEmail = editable?.toString() ?: ""
                // After trimming, the typed address must equal maskedEmail exactly; the request
                // then sends fragment.email, not the typed text.
                if (inputEmail.trim().toString() == fragment.maskedEmail) {
                    fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.nextButton.isClickable = false
                    fragment.mInputEmailRoot.sendCodeButton.text =
                        fragment.getString(R.string.email_sending_code)
                    fragment.mViewModel.sendBindEmailCode(fragment.email, fragment.resetType)
                } else {
                    androidx.activity.ToastAndModelHelpers.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_enter_email_incorrect)
                    )
                }
            }
            20 -> {
                val it = (target as ExitDialogFragment)
                // The listener receives false before the dialog is dismissed.
                it.listener?.onResult(false)
                it.dismiss()
            }
            else -> {
                (target as DialogType4)
                    .apply {
                        // Any other type lands here: the dialog is dismissed first, then its
                        // positive listener receives the clicked view.
                        dismiss()
                        positiveClickListener?.onClick(v)
                    }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
