/*
 * Lets one OnClickListener class serve many screens and list items. The caller passes the screen
 * or item as target with an integer kind, and onClick picks the branch for that kind, casts target
 * to the matching type and runs its click behaviour. Most branches then report the view to the
 * analytics auto-tracker. Kinds 0 to 22 each name one type, and every other kind falls to the
 * action-dialog branch, so kind and target must be paired when the listener is built or the cast
 * throws ClassCastException.
 */
package app.framework.common.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.FrameLayout
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.genre.epoxy_models.GenreItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchResultItem
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType1
import app.ui.binding.EmailLoginBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick
import group.deny.app.analytics.Analytics

/**
 * target is typed Any because its real type depends on kind; the listener holds that reference for
 * as long as it is kept.
 */
class MultiClickListener(val target: Any, val kind: Int) :
    OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Passes the item's book and position to the optional listener; a null listener skips
            // the callback, but the click is still tracked.
            16 -> (target as SearchResultItem).run {
                listener?.invoke(book, position)
                trackViewOnClick(view)
            }
            // Deletion is requested only when a book is set; the dialog is dismissed either way.
            5 -> (target as LibraryBookInfoDialog).run {
                book?.also {
                    onDelete(it)
                }
                dismiss()
                trackViewOnClick(view)
            }
            6 -> (target as LibraryMoreDialog).run {
                listener()
                dismiss()
                trackViewOnClick(view)
            }
            // binding!! throws NullPointerException if the binding is null, while the safe call on
            // text skips the clear when there is no text.
            7 -> (target as LoginEmailFragment).run {
                (binding!! as EmailLoginBinding).editEmail.text?.clear()
                trackViewOnClick(view)
            }
            8 -> (target as NotificationFragment).also {
                with(it) {
                    // The result of the launched activity comes back to the launcher's callback;
                    // nothing starts when resultLauncher is null.
                    resultLauncher?.launch(createActivityIntent(4))
                }
                trackViewOnClick(view)
            }
            9 -> (target as CommentFloatFragment).also {
                it.dismiss()
                trackViewOnClick(view)
            }
            10 -> (target as RateDialog).run {
                dismiss()
                trackViewOnClick(view)
            }
            11 -> (target as EndBookGiftShareItem).also {
                // Hands the clicked view itself, not a data value, to the optional listener.
                it.listener?.invoke(view)
            }
            12 -> (target as ReadingPreferenceFragment).also {
                it.viewModel.refresh()
                trackViewOnClick(view)
            }
            13 -> (target as CheckInSuccessDialog).run {
                onClose?.invoke()
                trackViewOnClick(view)
            }
            14 -> (target as SearchActivity).also {
                it.onBackPressed()
                trackViewOnClick(view)
            }
            15 -> (target as SearchResultFragment).also {
                // Reruns the search with the fragment's current keyword.
                it.viewModel.search(it.keyword)
                trackViewOnClick(view)
            }
            0 -> (target as BookReportDialog).also {
                it.dismiss()
                trackViewOnClick(view)
            }
            1 -> (target as NormalDialog).run {
                // The negative callback runs before dismiss, while the dialog is still shown.
                onNegative()
                dismiss()
                trackViewOnClick(view)
            }
            2 -> (target as ChapterDownloadFragment).also {
                with(it) {
                    // Order is loading indicator, then reset, then loadData on the download model.
                    mStateHelper.showLoading()
                    downloadViewModel.run {
                        reset()
                        loadData()
                    }
                }
                trackViewOnClick(view)
            }
            3 -> (target as GenreItem).also {
                it.listener?.invoke(it.genre)
                trackViewOnClick(view)
            }
            4 -> (target as TagBookListFragment).also {
                with(it) {
                    with(filterLayout.value) {
                        // Adding a view that already has a parent throws IllegalStateException, so
                        // the first click attaches the filter layout to the activity's content
                        // frame and later clicks only call show().
                        if (parent == null) {
                            (requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(
                                android.R.id.content
                            ).addView(this)
                        } else {
                            show()
                        }
                    }
                }
                trackViewOnClick(view)
            }
            17 -> (target as AboutFragment).also {
                with(it) {
                    // The same string resource is used as the mailto address and as the clipboard
                    // text.
                    val data = Uri.parse("mailto:${resources.getString(R.string.about_copyright_des)}");
                    val emailIntent = Intent(Intent.ACTION_SENDTO, data);
                    startActivity(Intent.createChooser(emailIntent, "Please select mail application"));

                    (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                        // The copied text carries the label user-id; it holds the same string used
                        // for the mail address.
                        val p = ClipData.newPlainText(
                            "user-id", resources.getString(R.string.about_copyright_des)
                        )
                        setPrimaryClip(p)
                    }

                }
                trackViewOnClick(view)
            }
            18 -> (target as AccountSettingFragment).also {
                it.activity?.onBackPressed()
                trackViewOnClick(view)
            }
            19 -> (target as BindEmailOrForgotPwdFragment).also {
                // Requests a code for the fragment's email and type, then starts the resend timer;
                // kind 21 does the same with resetType.
                it.mViewModel.sendBindEmailCode(it.email, it.type)
                it.resendTimer.start()
                trackViewOnClick(view)
            }
            20 -> (target as ChangeEmailFragment).also {
                it.activity?.onBackPressed()
                trackViewOnClick(view)
            }
            21 -> (target as ResetPwdFragment).also {
                it.mViewModel.sendBindEmailCode(it.email, it.resetType)
                it.resendTimer.start()
                trackViewOnClick(view)
            }
            22 -> (target as MenuDialog).run {
                onActionClick?.invoke(Action.REFRESH)
                dismiss()
                trackViewOnClick(view)
            }
            else -> (target as ActionDialogType1).also {
                it.onViewClicked(view)
                it.actionDetail?.run {
                    val position = id.toString()
                    val elem = analyticsPage
                    val sec = analyticsExtra
                    val third = analyticsSource
                    Analytics.trackClick(position, "2", elem, sec, third)
                }
                trackViewOnClick(view)
            }
        }
    }
}
