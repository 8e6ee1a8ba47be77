/*
 * Runs one action on a target object chosen by an integer code, casting the target to the type
 * that code expects, so a mismatched pair fails with ClassCastException only when run. Codes 0 to
 * 5 have their own branches; any other code treats the target as FirebaseMessaging and checks its
 * proxy notification settings.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.room.v_2
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.widgets.swipedismiss.NotifierView
import com.airbnb.lottie.h0_2
import com.google.firebase.messaging.FirebaseMessaging

class DispatchRunnable(private val target: Any, private val action: Int):Runnable {

    override fun run() {
        when(action){
            0-> ActivityCompat.a(target as Activity)
            1-> (target as DrawerLayout).e(false)
            2-> {
                target as v_2
                throw NullPointerException()
            }
            3-> {
                (target as ChapterDownloadFragment).run{
                    viewModel2.balanceActionTrigger.onNext(1)
                    viewModel.refresh()
                }
            }
            4-> (target as NotifierView).run {
                // Moves the view up by its measured height, so it sits just above its own top
                // edge.
                translationY = -measuredHeight.toFloat()
                performHapticFeedback(1, 2)
            }
            5-> (target as h0_2).run {
                // Nothing happens while d is null; a non-null a goes to b, otherwise it.b goes to
                // each listener.
                d?.let {
                    val value = it.a
                    if (value != null) {
                        b(value)
                    } else {
                        val e = it.b
                        synchronized(this) {
                            // The listeners are copied under the lock, so the loop walks a
                            // snapshot and not the live collection.
                            var listeners = ArrayList(b)
                            if (listeners.isEmpty()) {
                                q2.c_2.c("Lottie encountered an error but no failure listener was added:", e)
                            } else {
                                for(l in listeners)
                                    l.onResult(e)
                            }
                        }
                    }
                }
            }
            else-> (target as FirebaseMessaging).let { fb ->
                val context: Context = fb.d
                val applicationContext
                        = context.getApplicationContext()
                // Returns early once proxy_notification_initialized is set in the private
                // com.google.firebase.messaging preferences, using the given context when there is
                // no application context.
                if ((if (applicationContext == null) context else applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    return
                }
                var useForwardingService: Boolean
                try {
                    val applicationContext2 = context.getApplicationContext()
                    val packageManager = applicationContext2.getPackageManager()
                    // Stays true unless the manifest holds
                    // firebase_messaging_notification_delegation_enabled; a missing package also
                    // yields true.
                    useForwardingService = true
                    if (packageManager != null) {
                        // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                        // filled in.
                        val applicationInfo = packageManager.getApplicationInfo(
                            applicationContext2.getPackageName(),
                            128
                        )
                        if (applicationInfo != null) {
                            val bundle = applicationInfo.metaData
                            if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                useForwardingService =
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            }
                        }
                    }
                } catch (unused: PackageManager.NameNotFoundException) {
                    useForwardingService = true
                }
                val useForwardingService2 = useForwardingService
                // Below API 29 only y6.j_2.e(null) is called; from Q on, u_2 is built with the
                // context, the flag and a new h_2, and it runs on this thread.
                val stickyBroadcast =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                if (!stickyBroadcast) {
                    y6.j_2.e(null)
                } else {
                    val e = y6.h_2<Void>()
                    com.google.firebase.messaging.u_2(context, useForwardingService2, e).run()
                }
            }
        }
    }

}
