/*
 * Routes a click from many screens, dialogs and list items to one handler chosen by kind, with
 * target holding the object that owns the clicked view. Each numbered branch casts target to the
 * type it expects, so the pair given to the constructor must match or the cast throws
 * ClassCastException. Any kind outside 0 to 28 is treated as a HighlightImpl. Most branches act on
 * the target's own fields or callbacks and then report the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick. Branches 1, 6 and 15 pass the view to a static
 * helper on the target's class instead, and the fallback branch reports nothing.
 */
package app.framework.common.ui.activitycenter

import android.view.View

import androidx.activity.ToastAndModelHelpers

import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookInfringementReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailScoreItem
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.history.ConfirmDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListSmallItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.epoxy.LibraryRecentCollectItem
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.epoxy_models.PaymentSkuDialogItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItem
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.exit.ExitGetVouchersDialog
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.view.actiondialog.DialogSixItem
import app.framework.common.view.actiondialog.DialogType6

import app.ui.closebanner.CloseBannerAdDialog

import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.AccountSettingsBinding
import app.ui.binding.HistoryBinding

import group.deny.highlight.HighlightImpl

/**
 * 多个页面共用的点击监听器，根据 kind 分派到 target 对应的处理逻辑。
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Branches 0, 7 and 22 leave the screen through the host activity's back handling.
                // When the fragment is detached, activity is null and only the tracking call runs.
                target as ActivityCenterFragment
                target.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                target as BookDetailFragment
                // This branch does not call trackViewOnClick itself, so any tracking is left to
                // BookDetailFragment.onViewClick.
                BookDetailFragment.onViewClick(target, v)
            }
            2 -> {
                target as BookInfringementReportDialog
                target.openReportOptions(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                target as DetailScoreItem
                // listener is nullable, so a click with no listener set is only tracked.
                target.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                target as CommentFragment
                val viewModel = target.mViewModel
                val sortType = target.sortType
                // lastCommentId and page are assigned before loadComments so that the load reads
                // the new values. lastCommentId goes back to 0 on every click.
                viewModel.lastCommentId = 0
                viewModel.page = sortType
                viewModel.loadComments()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                target as CommentReportDialog
                // RadioGroup.checkedRadioButtonId is -1 when nothing is checked. The <= 0 test
                // catches that case, shows the hint toast, tracks the click and returns with the
                // dialog still open.
                val position = target.mBinding.rgTypes.checkedRadioButtonId
                if (position <= 0) {
                    ToastAndModelHelpers.showToast(
                        target.requireContext(),
                        target.getString(R.string.report_issue_empty_hint)
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // 获取举报类型而非id
                target.onIssueSelected?.invoke(target._issueType[position] ?: 100)
                // A checked id with no entry in _issueType yields 100. The dialog is dismissed
                // only after onIssueSelected has been given the type.
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                target as DiscoverFragment
                DiscoverFragment.handleViewClick(target, v)
            }
            7 -> {
                target as ChapterDownloadManageFragment
                target.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                target as ConfirmDeleteDialog
                // binding must be set and must be a HistoryBinding, or the cast or !! throws. Each
                // click flips cbChooseBook, so unchecked becomes checked and checked becomes
                // unchecked.
                val binding = target.binding as HistoryBinding?
                binding!!.cbChooseBook.isChecked = !binding.cbChooseBook.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> {
                target as BookListSmallItem
                // The position comes from recommend rather than from the adapter. It is passed
                // together with the book, recommend itself and sensorData.
                target.listener?.invoke(
                    target.book,
                    target.recommend,
                    target.recommend.position,
                    target.sensorData
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 -> {
                target as LibraryBookInfoDialog
                // onOpenDetail runs only when book is non-null, but the dialog is dismissed either
                // way.
                target.book?.let { target.onOpenDetail.invoke(it) }
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                target as LibraryMoreDialog
                // listener is invoked without a null check, and then the dialog closes.
                target.listener.invoke()
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                target as LibraryRecentCollectItem
                target.listener?.invoke(target.book, target.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> {
                target as LoginFragment
                // The loading dialog gets its message and is shown before signInWithGoogle starts,
                // so it is visible while sign-in runs. Nothing in this branch hides it.
                target.mLoadingDialog.message = target.getString(R.string.sign_in_signing)
                target.mLoadingDialog.show()
                target.authManager.value.signInWithGoogle()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> {
                target as PaymentSkuDialogItem
                target.listener?.invoke(target.selectedPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                target as BookRankingTitleItem
                BookRankingTitleItem.handleViewClick(target, v)
            }
            16 -> {
                target as CommentsListDialog
                // showLoading is called before refresh so that the state helper shows loading
                // while the list reloads.
                target.mStateHelper.showLoading()
                target.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> {
                target as ExitGetVouchersDialog
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> {
                target as CloseBannerAdDialog
                // Only the callback runs here. This branch does not dismiss the dialog itself.
                target.onCloseCallback?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> {
                target as ReaderPaymentChannelDialogItem
                // The listener receives only the channel's code, not the whole paymentChannel.
                target.listener?.invoke(target.paymentChannel.code)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                target as MissionDailyItem
                target.dailyListener?.invoke(target.daily)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> {
                target as SearchFilterLayout
                target.visibility = View.GONE
                // changed must be computed before the applied fields are overwritten. Example: an
                // applied sort A with a pending sort B gives true, while equal pairs everywhere
                // give false. A null pending value against a non-null applied one also counts as a
                // change, and that applied field becomes null.
                val changed = target.appliedCategory != target.pendingCategory ||
                    target.appliedStatus != target.pendingStatus ||
                    target.appliedSort != target.pendingSort
                target.appliedCategory = target.pendingCategory
                target.appliedStatus = target.pendingStatus
                target.appliedSort = target.pendingSort
                // Pending values are cleared only after they are copied. The callback then gets
                // the changed flag and the new applied values.
                target.pendingCategory = null
                target.pendingStatus = null
                target.pendingSort = null
                target.onFilterConfirmed?.invoke(
                    changed,
                    target.appliedCategory,
                    target.appliedStatus,
                    target.appliedSort
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                target as AboutFragment
                target.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> {
                target as AccountSettingFragment
                // If the LINE switch is already on, the click asks to unbind. Otherwise it shows
                // the linking dialog and starts LINE sign-in. binding must be a non-null
                // AccountSettingsBinding or this line throws.
                if ((target.binding!! as AccountSettingsBinding).lineSwitch.isChecked) {
                    target.showUnbindDialog("line")
                } else {
                    target.loadingDialog.message = target.getString(R.string.account_linking)
                    target.loadingDialog.show()
                    target.authManager.signInWithLine()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> {
                target as UnbindConfirmDialog
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> {
                target as ShareDialogFragment
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> {
                target as ExternalWebFragment
                // Unlike the back-press branches, this finishes the whole host activity. A null
                // activity leaves only the tracking call.
                target.activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            27 -> {
                target as DialogSixItem
                // The listener receives the clicked view along with the book and sensorData.
                target.listener?.invoke(v!!, target.book, target.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            28 -> {
                target as DialogType6
                target.dismiss()
                // dismiss is called before positiveClickListener, so the dialog is already closing
                // when the listener receives the same view.
                target.positiveClickListener?.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Fallback for every kind not listed above. target must be a HighlightImpl, and it
                // closes only when dismissOnClick is true. No tracking call is made here.
                target as HighlightImpl
                if (target.dismissOnClick) {
                    target.dismiss()
                }
            }
        }
    }
}
