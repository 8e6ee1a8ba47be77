package androidx.activity

import app.framework.common.ui.rewards.RewardsFragment
import com.moonovel.app.R

/**
 * R8 merged Runnable (kind 6, the one the app builds): the offerwall request failed, so the
 * loading dialog closes and the user is told it could not load.
 */
class OfferwallFailedRunnable(private val fragment: RewardsFragment, private val kind: Int) : Runnable {

    override fun run() {
        fragment.offerwallShown = false
        if (fragment.loadingDialog.isShowing) {
            fragment.loadingDialog.dismiss()
        }
        val context = fragment.context ?: return
        ToastAndModelHelpers.showToast(context, context.getString(R.string.failed_to_load))
    }
}
