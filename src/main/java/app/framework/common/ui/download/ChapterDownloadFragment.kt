/*
 * Shows the chapters of one book that can be downloaded and lets the reader download, unlock or
 * buy coins for the selected range. Book id, name and starting chapter come from the arguments and
 * are passed to a DownloadViewModel, whose subjects drive the screen. The list subject fills the
 * adapter and picks the current chapter, and the user subject supplies the balance. Both feed the
 * same four-way button state: already downloaded, free, short of funds, or able to pay. A click
 * takes the matching branch: open the download manager, enqueue a unique WorkManager job, open the
 * payment dialog, or ask the view model to unlock. A local pay-result broadcast re-checks the
 * balance half a second later and opens the download manager once it is enough.
 */
package app.framework.common.ui.download

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToastAndModelHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.payment.UpToFragment
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DownloadUnlockBinding
import com.google.android.play.core.assetpacks.CommonUtils
import com.jakewharton.rxbinding3.view.clicks
import com.moonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.dialog.LoadingDialog
import group.deny.app.analytics.Analytics
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import group.deny.app.data.worker.WorkEnqueuer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reader.model.ChapterDownloadItem
import domain.User
import org.json.JSONObject
import util.CollectionUtils
import java.util.concurrent.TimeUnit

/**
 * currentChapter, userInfo and downloadedCount are the shared state read by the click handler, the
 * receiver, the subscriptions and onUpValueChanged. Every button-state check tests in the same
 * order: downloaded first, then free (count <= 0), then coin + premium + downloadedCount against
 * realPrice.
 */
class ChapterDownloadFragment : UpToFragment<DownloadUnlockBinding>(2), ScreenAutoTracker {
    /**
     * A missing bundle and a missing key both give 0, because Bundle.getInt defaults to 0.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id") ?: 0
    }

    private val mBookName by lazy {
        arguments?.getString("book_name") ?: ""
    }

    /**
     * The worker receives this argument as start_chapter_id, and subscribeChapters receives it
     * too, rather than the selected item's chapterId.
     */
    private val mChapterId by lazy {
        arguments?.getInt("begin_chapter_id") ?: 0
    }

    /**
     * The owner is this fragment, so the view model lives as long as the fragment, configuration
     * changes included. The first real access is the userInfoSubject read in onViewCreated.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            DownloadViewModel.DownloadViewModelFactory(mBookId, mChapterId)
        ).get(DownloadViewModel::class.java)
    }
    /**
     * requestAction is called when the payment dialog opens and consumeAction when it is
     * dismissed, so both calls reach this same instance.
     */
    private val retainViewModel by lazy {
        ViewModelProvider(
            this, RetainViewModel.RetainViewModelFactory()
        ).get(RetainViewModel::class.java)
    }
    /**
     * selectedPosition on this adapter decides which item becomes currentChapter each time the
     * list reloads.
     */
    val mAdapter by lazy { DownloadAdapter() }
    /**
     * Assigned in onViewCreated. Its error-state retry reloads the list, and the result comes back
     * through downloadListSubject or downloadListErrorSubject.
     */
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Lazy because it needs a context, so it is built on first use after attach. It is shown
     * before subscribeChapters and dismissed by either the unlockChapter or the
     * chapterErrorSubject handler.
     */
    private val mSubscribeLoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Main-looper handler for the receiver's delayed check; onPause clears every pending post.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by updateChapterInfo. It stays null until the first non-empty list arrives, and
     * until then clicks and the receiver do nothing.
     */
    private var currentChapter: ChapterDownloadItem? = null
    /**
     * The latest value from userInfoSubject. While it is null, clicks, the receiver and
     * onUpValueChanged all return early.
     */
    private var userInfo: User? = null
    /**
     * Holds the list response's dedicatedPremium and is added to coin and premium as balance.
     * Example: coin 30, premium 10, dedicatedPremium 15 and realPrice 50 give 55 >= 50, so the
     * unlock branch is taken.
     */
    private var downloadedCount = 0
    private val unlockResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            // The check reads currentChapter and userInfo as they are when the delayed block runs,
            // not as they were at broadcast time.
            handler.postDelayed({
                val s = currentChapter ?: return@postDelayed
                val u = userInfo ?: return@postDelayed
                // This is the same inequality rearranged, so it moves on exactly when coin +
                // premium + downloadedCount >= realPrice. Example: 20 + 5 against 40 − 15 = 25
                // passes.
                if (u.coin + u.premium < s.realPrice - downloadedCount) return@postDelayed
                ChapterDownloadManageActivity.start(requireContext(), mBookId)
                activity?.finish()
            }, 500L)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping every callback cancels a pending receiver check, so the check never opens the
        // manager after the fragment has paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadUnlockBinding {
        return DownloadUnlockBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle so its state follows this view, not the fragment instance.
        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                mViewModel.getDownloadList()
            }
        }
        mBinding.toolbar.setTitle(getString(R.string.download_chapter))
        mBinding.downloadListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.downloadListView.adapter = mAdapter
        mBinding.downloadListView.addOnItemTouchListener(ChapterItemClickListener(this))
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The branches are tried in order, so a range that is already downloaded opens the manager
        // even if it has a price and the balance is low.
        val unlock = mBinding.chapterDownloadUnlock.clicks().subscribe {
            val s = currentChapter ?: return@subscribe
            val u = userInfo ?: return@subscribe
            if (mViewModel.isChaptersDownloaded(s.chapterNum, s.chapterId)) {
                //进入下载管理页面
                ChapterDownloadManageActivity.start(requireContext(), mBookId)
                activity?.finish()
            } else if (s.count <= 0) {
                downloadChapters(s)
            } else if (u.coin + u.premium + downloadedCount < s.realPrice) {
                // 充值弹窗
                PaymentDialogFragment.newInstance(source = "download_chapter")
                    .apply {
                        // The retain flag survives only if the payment dialog reports success and
                        // the flag was already set. A RetainDialog appears only when consumeAction
                        // returns info that carries a payment.
                        onDismiss = { success ->
                            retainViewModel.shouldRetain = success && retainViewModel.shouldRetain
                            val info = retainViewModel.consumeAction()
                            val payment = info?.payment
                            if (info != null && payment != null) {
                                // Prices are divided by 100f before formatting, so a stored 499 is
                                // formatted as 4.99 in the payment's currency.
                                val price = CollectionUtils.formatPrice(payment.price / 100f, payment.currency)
                                val originalPrice = CollectionUtils.formatPrice(payment.originalPrice / 100f, payment.currency)
                                val d = RetainDialog.Factory.newInstance(
                                    payment.coins.toString(),
                                    payment.rewardCoins.toString(),
                                    payment.name,
                                    price,
                                    originalPrice,
                                    payment.skuId,
                                    info.title,
                                    info.desc,
                                    payment.dialogId,
                                    payment.actionType.toString()
                                )
                                // The listener gets the fragment, the dialog and the payment, so
                                // it can act on the purchase from the retain dialog.
                                d.listener = PaymentRetainListener(this@ChapterDownloadFragment, d, payment)
                                d.show(this@ChapterDownloadFragment.childFragmentManager, "retainDialog")
                                Analytics.trackRetainDialogShow(payment.dialogId, payment.actionType.toString())
                            }
                        }
                    }.show(childFragmentManager, "PaymentDialogFragment")
                // Requested after the payment dialog is shown, so the retain info is fetched while
                // that dialog is open and consumed when it closes.
                retainViewModel.requestAction()
            } else {
                // The guard keeps repeated clicks from showing the loading dialog twice.
                if (!mSubscribeLoadingDialog.isShowing) mSubscribeLoadingDialog.show()
                // Sends the selected chapterNum with the starting chapter id from the arguments.
                // The outcome arrives on unlockChapter or chapterErrorSubject.
                mViewModel.subscribeChapters(s.chapterNum, mChapterId)
            }
        }
        disposables.addAll(unlock)

        // Observed on the main thread because the handler writes views. hide() exposes the subject
        // only as an Observable.
        val user = mViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                userInfo = it
                val k = it.coin.toString()
                mBinding.tvCoinValue.text = k
                mBinding.tvVoucherValue.text = it.premium.toString()
                // Coin and voucher texts update even before a chapter is selected; the button
                // state needs a chapter.
                val current = currentChapter ?: return@doOnNext
                val isDownloaded = mViewModel.isChaptersDownloaded(current.chapterNum, current.chapterId)
                // These branches mirror updateChapterInfo, so both must change together or the
                // button disagrees depending on which event came last.
                if (isDownloaded) {
                    mBinding.chapterDownloadUnlock.text = getString(R.string.to_check_downloads)
                    mBinding.chapterDownloadUnlock.setBackgroundColor(Color.parseColor("#FFFF8300"))
                    mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    mBinding.upTo.visibility = View.GONE
                } else if (current.count <= 0) {
                    mBinding.chapterDownloadUnlock.text = getString(R.string.detail_download)
                    mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    mBinding.upTo.visibility = View.GONE
                } else if (it.coin + it.premium + downloadedCount < current.realPrice) {
                    mBinding.chapterDownloadUnlock.text = getString(R.string.subscribe_button_get_coins)
                    mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    mBinding.upTo.text = getString(R.string.payment_sku_list_up_to, getUpToValue())
                    // getUpToValue comes from UpToFragment; the label is hidden when the value is
                    // zero or less.
                    mBinding.upTo.visibility = if (getUpToValue() <= 0) View.GONE else View.VISIBLE
                } else {
                    mBinding.chapterDownloadUnlock.text = getString(R.string.chapter_download_unlock)
                    mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                    mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                    mBinding.upTo.visibility = View.GONE
                }
            }.subscribe()
        val downloadList = mViewModel.downloadListSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Stored before updateChapterInfo runs, so that call's balance check already
                // includes the new dedicatedPremium.
                downloadedCount = it.dedicatedPremium
                mBinding.tvGemsValue.text = it.dedicatedPremium.toString()
                val items = it.data
                if (items.isNotEmpty()) {
                    mAdapter.setNewData(items)
                    // The item at the adapter's current selectedPosition becomes currentChapter
                    // and sets the button.
                    updateChapterInfo(items[mAdapter.selectedPosition])
                    mStateHelper.showContent()
                } else {
                    mStateHelper.showEmpty()
                }
            }.subscribe()
        val errorList = mViewModel.downloadListErrorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mStateHelper.showError()
            }.subscribe()
        val subscribe = mViewModel.unlockChapter.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (mSubscribeLoadingDialog.isShowing) mSubscribeLoadingDialog.dismiss()
                // With the switch checked, a successful unlock goes straight on to downloading the
                // same range. Otherwise a toast is shown and the host activity finishes.
                if (mBinding.autoLoadSwitch.isChecked) {
                    val s = currentChapter ?: return@doOnNext
                    downloadChapters(s)
                } else {
                    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.download_success_unlock))
                    requireActivity().finish()
                }
            }.subscribe()
        val error = mViewModel.chapterErrorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (mSubscribeLoadingDialog.isShowing) mSubscribeLoadingDialog.dismiss()
                // The emitted value is a pair, and its second element is the message shown to the
                // user.
                ToastAndModelHelpers.showToast(requireContext(), it.second)
            }.subscribe()
        disposables.addAll(user, subscribe, downloadList, error, errorList)

        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the fragment's view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(unlockResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(unlockResultReceiver)
    }

    @SuppressLint("SetTextI18n")
    fun updateChapterInfo(it: ChapterDownloadItem) {
        currentChapter = it
        mBinding.downloadUnlockNum.text =
            getString(R.string.download_chapter_unlock_nums).format(it.count)
        mBinding.downloadUnlockCoin.text = it.realPrice.toString()
        // Price, coin icon and auto-load switch are shown only when count > 0, so free ranges hide
        // all the payment controls.
        mBinding.downloadUnlockNum.visibility = if (it.count > 0) View.VISIBLE else View.GONE
        mBinding.downloadUnlockCoinImg.visibility = if (it.count > 0) View.VISIBLE else View.GONE
        mBinding.downloadUnlockCoin.visibility = if (it.count > 0) View.VISIBLE else View.GONE
        mBinding.autoLoadSwitch.visibility = if (it.count > 0) View.VISIBLE else View.GONE
        mBinding.autoLoadSwitchDesc.visibility = if (it.count > 0) View.VISIBLE else View.GONE
        val user = userInfo
        if (user != null) {
            @Suppress("DEPRECATION")
            val isDownloaded = mViewModel.isChaptersDownloaded(it.chapterNum, it.chapterId)
            if (isDownloaded) {
                mBinding.chapterDownloadUnlock.text = getString(R.string.to_check_downloads)
                mBinding.chapterDownloadUnlock.setBackgroundColor(Color.parseColor("#FFFF8300"))
                mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                mBinding.upTo.visibility = View.GONE
            } else if (it.count <= 0) {
                mBinding.chapterDownloadUnlock.text = getString(R.string.detail_download)
                mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                mBinding.upTo.visibility = View.GONE
            } else if (user.coin + user.premium + downloadedCount < it.realPrice) {
                mBinding.chapterDownloadUnlock.text = getString(R.string.subscribe_button_get_coins)
                mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                mBinding.upTo.text = getString(R.string.payment_sku_list_up_to, getUpToValue())
                mBinding.upTo.visibility = if (getUpToValue() <= 0) View.GONE else View.VISIBLE
            } else {
                mBinding.chapterDownloadUnlock.text = getString(R.string.chapter_download_unlock)
                mBinding.chapterDownloadUnlock.setBackgroundColor(resources.getColor(R.color.colorAccent))
                mBinding.chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
                mBinding.upTo.visibility = View.GONE
            }
        }
    }

    private fun downloadChapters(item: ChapterDownloadItem) {
        // Checked first, so no task is registered in the view model while offline.
        if (!CommonUtils.isNetworkAvailable(context)) {
            ToastAndModelHelpers.showToast(context, getString(R.string.no_network))
            return
        }
        // 0: a download task already exists, 1: started, 2: queued
        val offlineBook = mViewModel.addBookToDownload(item.chapterNum, item.chapterId)
        // 0 means a task already exists, so nothing is enqueued and no dialog is shown.
        if (offlineBook == 0) {
            ToastAndModelHelpers.showToast(requireContext(), getString(R.string.download_have_task))
            return
        }
        // count is the selected chapterNum and end_chapter_id is the selected item's chapterId,
        // while start_chapter_id is the starting chapter from the arguments.
        val data = workDataOf(
            "book_id" to mBookId,
            "book_name" to mBookName,
            "count" to item.chapterNum,
            "end_chapter_id" to item.chapterId,
            "start_chapter_id" to mChapterId
        )
        val workManager = WorkEnqueuer.workManager
        // The same string serves as unique work name and tag; book 42 gives
        // "DownloadChaptersWorkerNovelCat:42".
        val uniqueWorkName = "DownloadChaptersWorkerNovelCat%s".format(":$mBookId")
        val tag = "DownloadChaptersWorkerNovelCat%s".format(":$mBookId")
        // Runs only with a connected network. Linear backoff from 10 000 ms waits 10 s, 20 s, 30 s
        // and so on between retries.
        val request = OneTimeWorkRequest.Builder(DownloadChaptersWorkerNovelCat::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .setInputData(data)
            .addTag(tag)
            .build()
        // APPEND_OR_REPLACE chains this request after unfinished work for the same book, and
        // replaces the chain if that work failed or was cancelled.
        workManager.beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.APPEND_OR_REPLACE, request).enqueue()

        //弹窗
        val title = getString(R.string.download_chapter_notice_title)
        // 1 means the download has started, so the start text is used; any other value left here
        // (2, queued) uses the pending text.
        val desc = if (offlineBook == 1) {
            getString(R.string.download_chapter_notice_desc_start)
        } else {
            getString(R.string.download_chapter_notice_desc_pending)
        }
        val negative = getString(R.string.download_chapter_notice_negative)
        val positive = getString(R.string.download_chapter_notice_positive)
        val dialog = NormalDialog()
        dialog.arguments = Bundle().apply {
            putString("dia_title", title)
            putString("dia_desc", desc)
            putString("dia_negative", negative)
            putString("dia_positive", positive)
        }
        // Confirming opens the download manager for this book and finishes the host activity.
        dialog.onPositive = {
            //确定
            ChapterDownloadManageActivity.start(requireContext(), mBookId)
            activity?.finish()
        }
        dialog.onNegative = {
            //取消
        }
        dialog.show(childFragmentManager, "DownloadStartDialog")
    }

    private fun observeChapterDownloadWorker() {
        WorkEnqueuer.workManager
            .getWorkInfosForUniqueWorkLiveData("DownloadChaptersWorkerNovelCat%s".format(":$mBookId"))
            .observe(viewLifecycleOwner) { workInfos ->
                if (workInfos.isNotEmpty()) {
                    val state = workInfos[0].state
                    if (state == WorkInfo.State.SUCCEEDED) {
                        ToastAndModelHelpers.showToast(requireContext(), "download success")
                    } else if (state == WorkInfo.State.FAILED) {
                        ToastAndModelHelpers.showToast(requireContext(), "download failed")
                    }
                }
            }
    }

    override fun onDownloadValueChanged(value: Int) {

    }

    /**
     * Refreshes the up-to label only in the short-of-funds case. When the range is downloaded,
     * free or affordable, it returns early and the label stays as the button logic set it.
     */
    override fun onUpValueChanged(value: Int) {
        val s = currentChapter ?: return
        val user = userInfo ?: return
        //如果是已解锁或者免费的
        val isDownloaded = mViewModel.isChaptersDownloaded(s.chapterNum, s.chapterId)
        if (isDownloaded || s.count <= 0 || user.coin + user.premium + downloadedCount >= s.realPrice) return
        mBinding.upTo.text = getString(R.string.payment_sku_list_up_to, getUpToValue())
        mBinding.upTo.visibility = if (getUpToValue() <= 0) View.GONE else View.VISIBLE
    }

    override fun getScreenUrl(): String {
        return "download_chapter"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash escapes Kotlin's string template, so the key is the literal "$title".
        return JSONObject().put("\$title", "download_chapter")
    }

    companion object {
        const val DEFAULT_ARG = 0
    }

    /** The download view model, as the merged click classes reach it. */
    val downloadViewModel: DownloadViewModel get() = mViewModel
}
