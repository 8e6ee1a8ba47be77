package u1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import group.deny.app.data.worker.WorkEnqueuer

/**
 * The main screen's receiver of "elritix.intent.action.USER_LOGIN": after a sign-in the user's
 * shelf and reading history are pulled and the push token is registered for the new user.
 */
class LoginReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        WorkEnqueuer.enqueueBookshelfPull()
        WorkEnqueuer.enqueueBookHistoryPull()
        WorkEnqueuer.enqueuePushRegister()
    }
}
