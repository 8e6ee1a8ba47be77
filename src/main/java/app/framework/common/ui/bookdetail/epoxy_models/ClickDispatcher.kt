/*
 * Routes view clicks to screen-specific handlers through one listener class. The host object and
 * an integer action code are fixed at construction. onClick switches on the code, casts host to
 * the type that code expects, and then works on that host's views, view model, dialogs or
 * callbacks. A host whose type does not match its code throws ClassCastException at click time,
 * not when the listener is built. Most branches end by passing the clicked view to
 * trackViewOnClick, but branches 0, 1, 8, 15, 21 and the fallback do not call it in this class.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.FeedbackSubmitRunnable
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagListItem
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.exit.ExitGetVouchersDialog
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionDialogType2
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick
import com.tapjoy.Tapjoy
import app.dialog.ExitDialogFragment
import group.deny.ad.interstitial.InterstitialFragment
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.schedulers.Schedulers

/**
 * host is typed Any, so nothing ties it to action at compile time. Callers must pair each code
 * with the host type its branch casts to, and any code without its own branch is treated as an
 * InterstitialFragment.
 */
class ClickDispatcher(val host: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each numbered branch reads only the host it casts, so the listener keeps no state of its
        // own between clicks.
        when(action){
            0->{
                (host as DetailCommentEntrance).listener()
            }
            1->BookIndexFragment.onIndexClick(host as BookIndexFragment, view)
            2->{
                // The dialog is dismissed before the settings intent is built, so it is already
                // closing when the notification settings screen opens.
                val dialog = host as NoticeTipsDialog
                dialog.dismiss()
                val intent = Intent()
                // From Android O on, the package goes in the standard APP_PACKAGE extra and the
                // intent gets FLAG_ACTIVITY_NEW_TASK. Older versions read the app_package and
                // app_uid extras instead. If the dialog has no context, both extras receive null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                    intent.putExtra("android.provider.extra.APP_PACKAGE", dialog.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", dialog.context?.packageName)
                    intent.putExtra("app_uid", dialog.context?.applicationInfo?.uid)
                }
                dialog.startActivity(intent)
                trackViewOnClick(view)
            }
            3->{
                val fragment = host as FeedBackDetailFragment
                // Loading is shown before the request so the state helper covers the screen until
                // the view model answers. Branches 6 and 23 use the same pattern.
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestFeedListList()
                trackViewOnClick(view)
            }
            4->{
                val fragment = host as SubmitFeedBackFragment
                val editableText = fragment.mBinding.feedBackEditInput.text
                // A null editable counts as length 0, and anything under 10 characters is refused.
                // For example, 0 characters shows the empty-input toast, 7 characters shows the
                // too-few-characters toast, and 10 characters submits.
                val current = (editableText?.length?:0)
                if (current < 10) {
                    if (current == 0) {
                        ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_empty))
                    } else {
                        ToastAndModelHelpers.showToast(fragment.requireContext(), fragment.getString(R.string.feed_back_limit_characters))
                    }
                } else {
                    // The loading dialog is shown on the main thread first. FeedbackSubmitRunnable
                    // then runs on the io scheduler, and its Disposable is kept in the fragment's
                    // disposables so it can be disposed along with them.
                    fragment.mLoadingDialog.show()
                    fragment.disposables.add(io.reactivex.Completable.fromAction(FeedbackSubmitRunnable(fragment, 0))
                        .subscribeOn(Schedulers.io())
                        .subscribe())
                }
                trackViewOnClick(view)
            }
            5->{
                val fragment = host as UserFeedBackFragment
                val context = fragment.requireContext()
                // The submit screen is started for a result, so its outcome returns to this
                // fragment tagged with request code 100.
                fragment.startActivityForResult(Intent(context, SubmitFeedBackActivity::class.java), 100)
                trackViewOnClick(view)
            }
            6->{
                val fragment = host as GenreFragment
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestGenreList()
                trackViewOnClick(view)
            }
            7->{
                val item = host as BookLikeItem
                // With no listener set, the click only reaches the tracker.
                item.listener?.invoke(item.book, item.sensorData)
                trackViewOnClick(view)
            }
            8->FilterLayout.handleClick(host as FilterLayout, view)
            9->{
                val item = host as TagListItem
                item.tagClickListener?.invoke(item.book)
                trackViewOnClick(view)
            }
            10->{
                val fragment = host as LibraryFragment
                // An empty shelf or a shelf already in edit mode changes nothing and only records
                // the click. Entry into edit mode happens just from normal mode with at least one
                // book.
                if (fragment.shelfAdapter.data.size == 0) {
                    trackViewOnClick(view)
                } else if (!fragment.isNormalMode) {
                    trackViewOnClick(view)
                } else {
                    // The mode flag is cleared before editModeSubject emits true, so subscribers
                    // that check isNormalMode already see edit mode.
                    fragment.isNormalMode = false
                    fragment.mViewModel.editModeSubject.onNext(true)
                    // The history, edit and more items are hidden and cancel is shown, which gives
                    // the toolbar a single way back out of edit mode.
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                    fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                    fragment.showEditPanel(true)
                    // An open folder view is closed on entering edit mode, but only while its name
                    // field is not focusable.
                    if (fragment.mBinding.bgFolderView.visibility == View.VISIBLE) {
                        if (!fragment.mBinding.etFolderName.isFocusable) {
                            fragment.closeFolder(false, false, false)
                        }
                    }
                    AnalyticsHolder.mFbLogger.logEvent("lib_edit_click", null)
                    AnalyticsHolder.mAnalytics.onLibEditClick()
                    trackViewOnClick(view)
                }
            }
            11->{
                val dialog = host as LibraryDeleteDialog
                val binding = dialog.binding as app.ui.binding.LibraryDeleteBinding
                // Clicking toggles the checkbox, so each click flips its current state.
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                trackViewOnClick(view)
            }
            12->{
                val fragment = host as LoginEmailVerifyCodeFragment
                // The code request goes out first, then the resend timer starts counting from this
                // click.
                fragment.viewModel.sendLoginEmailCode(fragment.email)
                fragment.resendTimer.start()
                trackViewOnClick(view)
            }
            13->{
                val item = host as PaymentChannelDialogItem
                // Only the channel's code is handed to the callback, not the whole channel object.
                item.onChannelSelected?.invoke(item.paymentChannel.code)
                trackViewOnClick(view)
            }
            14->{
                val settingView = host as ReaderSettingView
                // Toggles the system-brightness option, and every later line reads the new
                // selection state.
                settingView.brightnessSystem.isSelected = !settingView.brightnessSystem.isSelected
                val icon = if (settingView.brightnessSystem.isSelected) R.drawable.ic_reader_brightness_selected
                    else R.drawable.ic_reader_brightness_normal
                settingView.brightnessSystem.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                val seekBar = settingView.brightnessProgress
                // While system brightness is selected the seek bar is disabled and the listener
                // receives -1. Otherwise it receives the bar's progress, for example 40 for a bar
                // at 40.
                seekBar.isEnabled = !settingView.brightnessSystem.isSelected
                settingView.settingListener?.onBrightnessChanged(if (settingView.brightnessSystem.isSelected) -1 else seekBar.progress)
                trackViewOnClick(view)
            }
            15->CommentFloatFragment.onShowInputClick(host as CommentFloatFragment, view)
            16->{
                val dialog = host as ExitGetVouchersDialog
                // The click is logged with the offerwall source before the connection check, so it
                // is recorded even when the offer cannot be shown.
                Analytics.trackExitVouchersClick(
                    dialog.chapterCode
                    , dialog.chapterId
                    , dialog.bookId
                    , "offerwall"
                )
                // Without a Tapjoy connection, only the failure toast is shown and no loading
                // dialog appears.
                if (!Tapjoy.isConnected()) {
                    ToastAndModelHelpers.showToast(dialog.requireContext(), dialog.getString(R.string.rewards_points_failed))
                } else {
                    dialog.mLoadingDialog.show()
                    // Ready content is shown at once. Otherwise pendingContentShow is set to true
                    // and showing is left to code that reads that flag.
                    if (dialog.mOfferwallPlacement.isContentReady) {
                        dialog.mOfferwallPlacement.showContent()
                    } else {
                        dialog.pendingContentShow = true
                    }
                    // requestContent is called in both cases, including right after showContent.
                    dialog.mOfferwallPlacement.requestContent()
                }
                trackViewOnClick(view)
            }
            17->{
                val item = host as MissionAdsGroupItem
                // The callback receives the item's whole list.
                item.listener?.invoke(item.list)
                trackViewOnClick(view)
            }
            18->{
                (host as SearchActivity).onClearClick()
                trackViewOnClick(view)
            }
            19->{
                val fragment = host as SettingsFragment
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                }
                fragment.startActivity(intent)
                trackViewOnClick(view)
            }
            20->{
                val fragment = host as BindEmailOrForgotPwdFragment
                // The text is cleared in place, and nothing happens if the field has no editable
                // text.
                fragment.mInputEmailRoot.editEmail.text?.clear()
                trackViewOnClick(view)
            }
            21->(host as ChangeEmailFragment).onVerifyClick(view)
            22->{
                val fragment = host as ResetPwdFragment
                fragment.mInputEmailRoot.editEmail.text?.clear()
                trackViewOnClick(view)
            }
            23->{
                val fragment = host as ChapterSubscribeFragment
                fragment.mStateHelper.showLoading()
                val viewModel = fragment.mViewModel
                // Clearing the view model's disposables first drops any subscriptions still
                // pending from earlier requests before the new request starts.
                viewModel.disposables.clear()
                viewModel.requestChapterSubscribeData(0)
                trackViewOnClick(view)
            }
            24->{
                val holder = host as MenuDialog.MenuItemViewHolder
                // The menu callback runs only when the holder is bound to an item.
                holder.currentItem?.let { holder.onClick.invoke(it) }
                trackViewOnClick(view)
            }
            25->{
                val dialog = host as ExitDialogFragment
                // The listener hears true before the dismiss call.
                dialog.listener?.onResult(true)
                dialog.dismiss()
                trackViewOnClick(view)
            }
            26->{
                val actionDialog = host as ActionDialogType2
                // The dialog handles the click first. The analytics event is sent only when
                // actionDetail is present, with the detail id converted to a string.
                actionDialog.onViewClicked(view)
                actionDialog.actionDetail?.let { detail ->
                    Analytics.trackClick(detail.id.toString(), "2", detail.title, detail.analyticsExtra, detail.analyticsSource)
                }
                trackViewOnClick(view)
            }
            else->{
                (host as InterstitialFragment).requireActivity().onBackPressed()
            }
        }
    }
}
