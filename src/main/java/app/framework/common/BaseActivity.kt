/*
 * Base activity that locks screens to portrait and sends the back key through an exit-dialog
 * delegate fragment. It also shows a daily VIP voucher dialog. On each start, if no reward was
 * recorded today, it observes the tagged rewards work. When that work succeeds, it parses the
 * work's output, shows the dialog and stores the claim time under a per-user key.
 * canClaimVipRewards reads that same timestamp, so later starts that day skip the observer and the
 * work.
 */
package app.framework.common

import domain.ActionDetail
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.VouchersClaimedDialog
import app.framework.common.ui.login.LoginActivity
import group.deny.app.data.worker.WorkEnqueuer
import app.util.DateHelpers

abstract class BaseActivity : BaseConfigActivity() {
    /**
     * Looked up by tag on first access and then cached by lazy. If the fragment has not been added
     * at that moment, the value stays null for the life of this activity.
     */
    val delegateFragment: Fragment? by lazy {
        supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
    }

    /**
     * Holds the LiveData observed by the latest onStart, so the next onStart can detach that
     * observer before attaching a new one.
     */
    private var rewardsLiveData: LiveData<*>? = null

    companion object {
        /**
         * Returns true when the delegate fragment showed a dialog that consumes the back press.
         * Returns false otherwise, or when no ActionDialogDelegateFragment is attached. With
         * needDelay, a dialog configured for the current page is tried first with the trigger
         * exit_from_free or exit_from_vip, and the generic exit dialog is the fallback. Without
         * it, only the generic exit dialog is tried.
         */
        fun handleBackAction(
            activity: BaseActivity,
            isFree: Boolean = false,
            needVerify: Boolean = false,
            needDelay: Boolean = false
        ): Boolean {
            (activity.delegateFragment as? ActionDialogDelegateFragment)?.let { delegateFragment ->
                var handleFlag = false

                if (needDelay) {
                    val pageName = delegateFragment.page
                    delegateFragment.app.dialogConfig?.let { dialogConfig ->
                        dialogConfig.pageConfigs.get(pageName)?.let { pageDialogConfig ->
                            if (pageName.isNotEmpty()) {
                                handleFlag = delegateFragment.showIfEligible(
                                    pageName,
                                    pageDialogConfig,
                                    if (isFree) "exit_from_free" else "exit_from_vip"
                                )
                            }
                        }
                    }
                    // The generic exit dialog is only tried when the page-specific dialog was not
                    // shown.
                    if (handleFlag || delegateFragment.showExitDialog(needVerify, false)) {
                        return true
                    }
                } else {
                    handleFlag = delegateFragment.showExitDialog(needVerify, false)
                }

                return handleFlag
            }
            return false
        }

        /**
         * True when the stored claim time for the current user is 0, or falls on a different day
         * than now according to DateHelpers.isSameDay. For example, a claim recorded yesterday at
         * 23:00 and checked today at 08:00 gives true, while a claim from earlier today gives
         * false.
         */
        fun canClaimVipRewards(): Boolean {
            val store = RepositoryProvider.getReaderRepository().dataSource
            val currentTime = store.cacheStore.getLong(
                "last_got_vip_rewards_time:${store.userId}"
            )
            val systemTime = System.currentTimeMillis()
            return currentTime == 0L || !DateHelpers.isSameDay(currentTime, systemTime)
        }

        /**
         * Runs action only when RepositoryProvider.isVip() is true; otherwise it opens
         * LoginActivity and does not run action. Because the function is inline, a return inside
         * action returns from the caller.
         */
        inline fun runIfLoggedIn(activity: BaseActivity, action: () -> Unit) {
            if (RepositoryProvider.isVip()) {
                action()
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }

    /**
     * Pairs a page name with the action details received for it; RequestDataSubscriber emits these
     * into the view model's result subject.
     */
    class PageData(val page: String, val data: Map<String, ActionDetail>)

    override fun onBackPressed() {
        /**
         * Uses the default arguments, so only the generic exit dialog, with needVerify false, is
         * tried before the normal back handling.
         */
        if (!handleBackAction(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The back key is sent to onBackPressed and always reported as handled, and being final,
     * subclasses cannot change this. Other keys keep the default behaviour.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun onStart() {
        super.onStart()
        // When a claim is already recorded for today, neither the observer nor the work is set up.
        if (canClaimVipRewards()) {
            val workLiveData =
                WorkEnqueuer.observeWorkInfoByTag("GetVipDailyRewardsWorker")
            // The observer is bound to this activity's lifecycle. The observer added by an
            // earlier onStart is removed first.
            rewardsLiveData?.removeObservers(this)
            rewardsLiveData = workLiveData
            workLiveData.observe(this) { workInfos ->
                if (workInfos.isNotEmpty()) {
                    // Only the first WorkInfo for the tag is examined.
                    val workInfo: WorkInfo = workInfos[0]
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val outputData = workInfo.outputData
                        // LiveData redelivers its latest value when the activity becomes active
                        // again, so this check stops an already recorded claim from showing the
                        // dialog a second time.
                        if (BaseActivity.canClaimVipRewards()) {
                            val rewardsStr = outputData.getString("OUTPUT_STR")
                            rewardsStr?.let {
                                // The output is read as two comma-separated integers: "5,20" gives
                                // 5 vouchers and 20 available. With fewer than two parts nothing
                                // is shown or recorded, and a non-numeric part makes
                                // Integer.parseInt throw NumberFormatException.
                                val split = rewardsStr.split(",")
                                if (split.size > 1) {
                                    val dialog = VouchersClaimedDialog()
                                    dialog.arguments = bundleOf(
                                        Pair(
                                            "dialog_vochers",
                                            Integer.parseInt(split[0])
                                        ),
                                        Pair(
                                            "dialog_available",
                                            Integer.parseInt(split[1])
                                        )
                                    )
                                    dialog.show(
                                        supportFragmentManager,
                                        "VouchersClaimedDialog"
                                    )

                                    // Storing the time here makes canClaimVipRewards false for
                                    // this user for the rest of the day.
                                    val store = RepositoryProvider
                                        .getReaderRepository()
                                        .dataSource
                                    val key = "last_got_vip_rewards_time:${store.userId}"
                                    store
                                        .cacheStore
                                        .putLong(
                                            key,
                                            System.currentTimeMillis()
                                        )
                                }
                            }
                        }
                    }
                }

            }
            // The observer above is attached even when logged out, but the rewards work is only
            // enqueued for a logged-in user.
            if (RepositoryProvider.isLoggedIn()) {
                WorkEnqueuer.enqueueGetVipDailyRewards(false)
            }
        }
    }
}
