/*
 * Decides whether to show an action dialog for a page, using the per-page config held on the
 * application object. On creation it reads the "page" argument. It then uses the cached config if
 * it is unexpired and belongs to the current user; otherwise it runs a one-time worker and rereads
 * the config once that work finishes. Pages flagged requestRemote ask the view model for data
 * instead, and the result comes back through the subscription made in onAttach, which merges it
 * into the config and runs the same eligibility check. Only one dialog is open at a time, tracked
 * by the dialog field.
 */
package app.framework.common

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.view.actiondialog.ActionDialogView
import app.framework.common.view.actiondialog.ActionDialogType1
import app.framework.common.view.actiondialog.ActionDialogType2
import app.framework.common.view.actiondialog.ActionDialogType3
import app.framework.common.view.actiondialog.ActionDialogType5
import app.framework.common.view.actiondialog.DialogType4
import app.framework.common.view.actiondialog.DialogType6
import domain.DialogConfig
import domain.ActionDetail
import domain.PageConfig
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.data.worker.ActionDialogWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 用于显示注射进来上报的弹窗
 *
 */
class ActionDialogDelegateFragment : Fragment() {

    /**
     * Holds the view model result subscription; it is cleared on detach so it can be added again,
     * and disposed on destroy.
     */
    private val mDisposable by lazy { CompositeDisposable() }
    private val mViewModel: BaseFragmentViewModel by viewModels { BaseFragmentViewModel.Factory() }
    /**
     * Set from the "page" argument, or empty when there is none; with an empty page,
     * showExitDialog returns false for non-app events.
     */
    var page: String = ""

    /**
     * 唯一的一个弹窗
     */
    var dialog: ActionDialogView? = null

    /**
     * 保留实例，配置变化时不重建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a configuration change the retained instance does not get onCreate again, so
        // fetchConfig is not repeated.
        retainInstance = true
        page = arguments?.getString("page") ?: ""
        fetchConfig(page)
    }

    /**
     * 获取活动弹窗配置
     */
    fun fetchConfig(page: String) {
        val config = app.dialogConfig
        // expireTime is in seconds and is scaled to milliseconds, e.g. 100 becomes 100000 ms; the
        // cached config is reused only if it is non-null, that moment is still ahead, and the user
        // id matches.
        val loadConfigRequest = config !== null &&
                (config.expireTime * 1000L > System.currentTimeMillis()) &&
                (config.userId == RepositoryProvider.getUserId())

        if (loadConfigRequest) {
            showPageDialog(page, config!!)
        } else {
            // The worker's output is not read directly; the observer below rereads
            // app.dialogConfig after the work ends.
            val request = OneTimeWorkRequestBuilder<ActionDialogWorker>().build()
            WorkManager.getInstance(this.requireContext().applicationContext).enqueue(request)
            // Observation is bound to this fragment's lifecycle, so no callback arrives after it
            // is destroyed.
            WorkManager.getInstance(this.requireContext().applicationContext)
                .getWorkInfoByIdLiveData(request.id)
                .observe(this, DelegateResultObserver(this, page))
        }
    }

    private class DelegateResultObserver(val fragment: ActionDialogDelegateFragment, val page: String) :
        Observer<WorkInfo> {
        override fun onChanged(workInfo: WorkInfo) {
            // isFinished covers succeeded, failed and cancelled, so the config is reread after any
            // outcome; nothing is shown if it is still null.
            if (workInfo?.state?.isFinished == true) {
                val localConfig = fragment.app.dialogConfig
                if (localConfig != null) {
                    fragment.showPageDialog(page, localConfig)
                }
            }
        }
    }

    val app: MatrixApplication by lazy {
        requireContext().applicationContext as MatrixApplication
    }

    /**
     * Returns true only when showIfEligible reports an exit dialog was shown; app-level events use
     * the "APP" page key instead of this fragment's page.
     */
    fun showExitDialog(isAppEvent: Boolean, isVIP: Boolean): Boolean {
        val pageName = if (isAppEvent) "APP" else page
        val localConfig = app.dialogConfig
        val pageConfig = localConfig?.pageConfigs?.get(pageName)
        if (pageName.isNotEmpty() && localConfig != null && pageConfig != null) {
            // On the "reader" page an exit dialog is offered only to VIP users; other pages offer
            // it to everyone.
            if (isVIP || pageName != "reader") {
                val showExited = showIfEligible(pageName, pageConfig, if (isVIP) "exit_from_unlock" else "exit")
                return showExited
            }
        }
        return false
    }

    /**
     * With requestRemote, nothing is shown here; the dialog may appear later when the view model
     * result reaches the onAttach subscription. A page without config does nothing.
     */
    fun showPageDialog(page: String, localConfig: DialogConfig) {
        val pageConfig = localConfig.pageConfigs[page]
        if (pageConfig !== null) {
            if (pageConfig.requestRemote) {
                mViewModel.requestData(page)
            } else {
                if (page == "APP") {
                    showIfEligible(page, pageConfig, "foreground")
                } else {
                    showIfEligible(page, pageConfig, "enter")
                }
            }
        }
    }

    /**
     * 检测触发弹窗
     */
    fun showIfEligible(page: String, pageConfig: PageConfig, action: String): Boolean {
        val currentActionConfig = pageConfig.dialogs[action]
        var showed = false
        if (currentActionConfig !== null) {
            // startTime and endTime are in seconds; the dialog is eligible only strictly between
            // them.
            if ((System.currentTimeMillis() > currentActionConfig.startTime * 1000L) && (System.currentTimeMillis() < (currentActionConfig.endTime * 1000L))) {
                // The value recorded by cacheValue for this id is used here as a seconds
                // timestamp; a value of zero or below means never shown.
                val shownHisIndex = mViewModel.getValue(currentActionConfig.id)
                when (currentActionConfig.displayStrategy) {
                    // 按间隔重复展示
                    2 -> {
                        // Example: interval 3600 means the dialog shows again only once more than
                        // 3600000 ms have passed since the recorded time.
                        val diff = System.currentTimeMillis() - shownHisIndex * 1000L
                        if (shownHisIndex <= 0 || ((currentActionConfig.interval) * 1000L) < diff) {
                            showDialog(page, currentActionConfig, action)
                            showed = true
                        }
                    }
                    // 只展示一次
                    1 -> {
                        // Other displayStrategy values match no branch, so nothing is shown.
                        if (shownHisIndex <= 0) {
                            showDialog(page, currentActionConfig, action)
                            showed = true
                        }
                    }
                }
            }
        }
        // Dialogs shown for "enter" or "foreground" still return false; true is returned only for
        // these three exit actions.
        if (showed && (action == "exit" || action == "exit_from_free" || action == "exit_from_vip")) {
            return true
        }
        return false
    }

    /**
     * 弹窗记录已经显示并且显示弹窗
     */
    private fun showDialog(page: String, currentActionConfig: ActionDetail, action: String) {
        // While a dialog is open, the call does nothing and the id is not recorded.
        if (dialog == null) {
            val activity = this.requireActivity()
            val dialog: ActionDialogView? = createDialog(page, currentActionConfig, activity)
            if (dialog != null) {
                show(page, dialog, currentActionConfig, action)
            }
            // The id is recorded even when createDialog returns null for an unknown displayType,
            // so the strategy checks treat it as shown.
            val requestUrl = currentActionConfig.id
            mViewModel.cacheValue(requestUrl)
        }
    }

    private fun createDialog(page: String, currentActionConfig: ActionDetail, activity: FragmentActivity): ActionDialogView? {
        // Type 6 is built without the activity; any other displayType yields null and leaves the
        // dialog field null.
        val dialog: ActionDialogView? = when (currentActionConfig.displayType) {
            1 -> ActionDialogType1(activity)
            2 -> ActionDialogType2(activity)
            3 -> ActionDialogType3(activity)
            4 -> DialogType4(activity)
            5 -> ActionDialogType5(activity)
            6 -> DialogType6()
            else -> null
        }
        dialog?.setPage(page)
        // The field is set before showing, which blocks further dialogs until the dialog closes
        // (its cancelCallback, or a followed link, clears it).
        this.dialog = dialog
        return dialog
    }

    private fun show(
        page: String,
        dialog: ActionDialogView,
        currentActionConfig: ActionDetail,
        action: String
    ) {
        dialog.apply {
            setNegativeListener(ClickHandler(action, page, this@ActionDialogDelegateFragment, 0)) //最先设置监听回调
            bindData(currentActionConfig)
            setPositiveListener(OnClickDispatcher(0, this@ActionDialogDelegateFragment, currentActionConfig))
            // DialogFragment types go through the child fragment manager, so they follow this
            // fragment's lifecycle; the others show themselves.
            if (this is androidx.fragment.app.DialogFragment) {
                show(this@ActionDialogDelegateFragment.childFragmentManager, "DialogType6")
            } else {
                dialog.show()
            }
            //上报触发弹窗事件
            run {
                // Logs the show with the page as position and the dialog id as event_id.
                val mFbLogger = AnalyticsHolder.mFbLogger
                val eventName = "event_dialog_show"
                val bundle = bundleOf("position" to page, "event_id" to currentActionConfig.id.toString())
                mFbLogger.logEvent(eventName, bundle)
            }
            // Clearing the field lets the next showDialog call open a new dialog.
            setCancelCallback {
                this@ActionDialogDelegateFragment.dialog = null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This subscription is cleared in onDetach and made again on the next attach.
        mDisposable.add(mViewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                //app.dialogConfig 会不停的补充新数据
                val config = app.dialogConfig
                val oldPageConfig = config?.pageConfigs?.get(data.page)
                // Keeps the page's existing requestRemote flag, defaulting to true when the page
                // had no config, and replaces its dialogs with the fetched data; nothing is stored
                // if the config is null.
                config?.pageConfigs?.put(data.page, PageConfig(oldPageConfig?.requestRemote ?: true, data.data))
                val newPageConfig = app.dialogConfig?.pageConfigs?.get(data.page)
                if (newPageConfig != null) {
                    // Mirrors showPageDialog: "APP" uses the foreground action and any other page
                    // uses enter.
                    if (data.page == "APP") {
                        showIfEligible(data.page, newPageConfig, "foreground")
                    } else {
                        showIfEligible(data.page, newPageConfig, "enter")
                    }
                }
            })
    }

    override fun onDetach() {
        // clear() keeps the composite usable so onAttach can add to it again.
        mDisposable.clear()
        super.onDetach()
    }

    override fun onDestroy() {
        // dispose() ends the composite for good; anything added later is disposed at once.
        mDisposable.dispose()
        super.onDestroy()
    }

}
