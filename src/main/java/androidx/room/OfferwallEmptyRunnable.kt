package androidx.room

import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.rewards.RewardsFragment
import com.moonovel.app.R

/**
 * R8 merged Runnable (kind 5, the one the app builds): the offerwall had no offers to show, so the
 * user is told it could not load.
 */
class OfferwallEmptyRunnable(private val fragment: RewardsFragment, private val kind: Int) : Runnable {

    override fun run() {
        val context = fragment.context ?: return
        ToastAndModelHelpers.showToast(context, context.getString(R.string.failed_to_load))
    }
}
