/*
 * Routes a View click to one of many screen actions: the action number fixed at construction picks
 * a when branch, which casts the target to the type that branch expects and calls into its
 * members. Every branch ends by passing the clicked view to the analytics click tracker. A target
 * whose type does not match its action number throws at the cast, and any number not listed falls
 * to the search-results branch. Several branches show a loading state and then ask a view model to
 * request data again.
 */
package app.framework.common.ui.bookdetail

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ToastAndModelHelpers
import androidx.core.app.ActivityCompat
import androidx.core.view.InputHelpers
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader.ReaderFragment as WelvaNoFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.rewards.dialog.MissionAdsDialog
import app.framework.common.ui.search.result.SearchResultFragment
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class MultiActionClickListener(val target: Any?, val actionId: Int) : View.OnClickListener {


    /**
     * The branch depends only on actionId; v is used only for tracking, except in branch 24, where
     * it is also handed to the listener.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> with(target as BookReportDialog) {
                // A RadioGroup returns -1 from checkedRadioButtonId when nothing is checked, so a
                // non-positive id means no reason was chosen; the dialog then stays open and shows
                // a hint toast.
                if (mBinding.reportType.checkedRadioButtonId <= 0) {
                    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.report_issue_empty_hint))
                } else {
                    // Chapter reports send a numeric type looked up by the checked id, or 1 when
                    // that id has no entry; other reports send a text label, or the
                    // book_report_content1 string when none is mapped.
                    if (isReportChapter) {
                        onTypeSelected?.invoke(reportTypeValues[mBinding.reportType.checkedRadioButtonId] ?: 1)
                    } else {
                        onContentSelected?.invoke(
                            reportTypeLabels[mBinding.reportType.checkedRadioButtonId]
                                ?: getString(R.string.book_report_content1)
                        )
                    }
                    // The dialog closes only after a valid choice has been passed on.
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> with(target as NormalDialog) {
                onPositive.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Leaves through the host activity's back handling; when the fragment has no activity,
            // only tracking happens.
            2 -> (target as ChapterDownloadFragment).run {
                activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Reload sequence: loading state first, load-more re-enabled, reset called on the view
            // model, then the request with true.
            3 -> (target as ExclusiveFragment).run {
                mStateHelper.showLoading()
                loadMoreListener.setHasMoreData(true)
                viewModel.value.run {
                    reset()
                    requestExclusive(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // finishAfterTransition closes the host activity, playing an exit transition where the
            // platform supports one.
            4 -> (target as FeedBackDetailFragment).run {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Forwards the item's group and realPos to the optional listener; with no listener,
            // the click is only tracked.
            5 -> (target as GenreTopItem).run {
                listener?.invoke(group, realPos)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            6 -> (target as HistoryFragment).run {
                mStateHelper.showLoading()
                mViewModel.requestHistory()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Same order as branch 3: loading, load-more on, reset, then requestHomeData(true).
            7 -> (target as HomeFragment).run {
                mStateHelper.showLoading()
                loadMoreListener.setHasMoreData(true)
                viewModel.value.run {
                    reset()
                    requestHomeData(true)
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Unlike branches 3 and 7, no reset is called before the request.
            8 -> (target as ChannelRecommendFragment).run {
                mStateHelper.showLoading()
                loadmoreListener.setHasMoreData(true)
                mViewModel.requestChannelRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Passes the book, its recommendation, the recommendation's position and the sensor
            // data to the listener, if one is set.
            9 -> (target as BookChannelFreeItem).run {
                listener?.invoke(book, recommend, recommend.position, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Here the request is issued before the status layout shows loading, and load-more is
            // left as it is.
            10 -> (target as HomeMoreFragment).run {
                mViewModel.requestMoreList()
                mBinding.statusLayout.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // book is nullable: with no book, onReadNow is skipped, but the dialog still closes.
            11 -> with(target as LibraryBookInfoDialog) {
                book?.let { onReadNow.invoke(it) }
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            12 -> with(target as LibraryMoreDialog) {
                onActionClicked.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The input is trimmed before validation, so leading or trailing spaces neither fail
            // the check nor get stored in email.
            13 -> (target as LoginEmailFragment).run {
                val emailStr = mBinding.editEmail.text.toString().trim()
                if (!InputHelpers.isEmail(emailStr)) {
                    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.email_bind_email_invalid))
                } else {
                    email = emailStr
                    // While the code request runs, the progress shows and the continue button
                    // stops taking clicks; this branch never makes it clickable again.
                    mBinding.loginLoadingProgress.visibility = View.VISIBLE
                    mBinding.btnContinue.isClickable = false
                    mViewModel.sendLoginEmailCode(emailStr)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            14 -> (target as NotificationFragment).run {
                // The intent from createActivityIntent(5) is launched only if a result launcher
                // exists; otherwise the click is just tracked.
                resultLauncher?.launch(createActivityIntent(5))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            15 -> (target as PaymentFragment).run {
                val model = viewModel
                // Any earlier fetch's disposable is removed from the view model's disposables
                // before requestPaymentData runs again.
                model.currentFetchDisposable?.let { model.disposables.remove(it as Disposable) }
                model.requestPaymentData()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            16 -> (target as RetainDialog).run {
                // Only the listener is notified; unlike the other dialog branches, this one does
                // not dismiss the dialog here.
                listener?.onConfirm()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 -> (target as PaymentLogFragment).run {
                mStateHelper.showLoading()
                mViewModel.run {
                    // The view model's disposables are cleared before the list is requested again
                    // starting from 0.
                    disposables.clear()
                    requestPaymentList(0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> (target as ProfileFragment).run {
                // Runtime permissions exist only from API 23 (M); below that the image picker
                // opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkStoragePermissions()) {
                        pickImage()
                    } else {
                        // On API 23 and above, a missing storage permission leads to a permission
                        // request with code 1 instead of opening the picker.
                        requestPermissions(pendingPermissions.toTypedArray(), 1)
                    }
                } else {
                    pickImage()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            19 -> (target as ReaderFragment).run {
                activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 -> with(target as ReaderMoreDialog) {
                // Sends the switch's current checked state to the optional night-mode callback;
                // the dialog stays open.
                onNightModeChanged?.invoke(mBinding.nightModeSwitch.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> with(target as ReaderSettingView) {
                // Raises fontProgress by one step, capped at segmentCount: with segmentCount 5,
                // progress 3 becomes 4, and progress 5 stays at 5.
                fontProgress.apply { progress = if (progress < segmentCount) progress + 1 else segmentCount }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            22 -> with(target as CommentFloatFragment) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            23 -> with(target as RateDialog) {
                // Submission is left to the rating view; the dialog is not dismissed here.
                mBinding.ratingView.submit()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            24 -> (target as EndBookGiftShareItem).run {
                // listener is lateinit; reading it before it is set throws
                listener?.invoke(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The same class as branch 19 under another import name; here the click shows loading
            // and reloads the reader view model instead of going back.
            25 -> (target as WelvaNoFragment).run {
                (mStateHelper).showLoading()
                bookReaderViewModel.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // The target is any no-argument lambda, called as is, so a caller can use this
            // listener without a screen type.
            26 -> (target as (() -> Unit)).run {
                invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            27 -> (target as SameAuthorFragment).run {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            28 -> with(target as MissionAdsDialog) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> (target as SearchResultFragment).run {
                filterLayout.run {
                    // Adding a view that already has a parent throws, so this check chooses
                    // between the first attach and a reshow.
                    if (value.parent == null) {
                        // On first use, the filter view is added to the activity's content frame
                        // and fills it in both directions.
                        requireActivity().window.decorView.apply {
                            (this as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                                .addView(
                                    value,
                                    FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                    )
                                )
                        }
                    } else {
                        // Already attached: show it again and restore the applied filter choices
                        value.run {
                            visibility = View.VISIBLE
                            // Pending values are overwritten with the applied ones, so pending
                            // choices that were never applied are dropped when the view reopens.
                            pendingStatus = appliedStatus
                            pendingLength = appliedLength
                            pendingOrder = appliedOrder
                        }
                    }
                }
                // Every actionId not matched above, including negative values and values above 28,
                // lands in this branch and expects a SearchResultFragment target.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
