/*
 * Picks the first screen at launch. It shows the privacy agreement fragment when the reader
 * repository asks for it. Otherwise it shows a splash fragment for an activity that is currently
 * running, or else opens Home directly. The portrait lock is applied before any of these branches.
 */
package app.framework.common.ui.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.commit
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import group.deny.app.data.worker.WorkEnqueuer

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (RepositoryProvider.getReaderRepository().shouldShowPrivacyAgreement()) {
            // The result listener is tied to this activity's lifecycle. A missing or false flag
            // does nothing, since getBoolean defaults to false, and the agreement simply stays on
            // screen.
            val agreement = PrivacyAgreementFragment()
            // Agreeing runs the agreement's path: it is recorded and Home opens in place of this.
            supportFragmentManager.setFragmentResultListener("privacy_fragment", this) { _, result ->
                if (result.getBoolean("privacy_agreement")) {
                    ActivityCenterClickListener(agreement, 27).onClick(agreement.requireView())
                }
            }
            supportFragmentManager.commit {
                setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                add(android.R.id.content, agreement)
            }
        } else {
            // Only the second value of the pair is used. The times are compared in milliseconds:
            // startTime 1000 and endTime 2000 show the splash only when now lies strictly between
            // 1,000,000 and 2,000,000.
            val (_, act) = RepositoryProvider.getBookshelfRepository().getNowActivity()
            // Times are in seconds; only show the splash activity while it is running
            if (act != null && act.startTime * 1000L < System.currentTimeMillis()
                && act.endTime * 1000L > System.currentTimeMillis()
            ) {
                val fragment = SplashFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("SPLASH_ACT_DATA", act)
                }
                supportFragmentManager.commit {
                    add(android.R.id.content, fragment)
                }
            } else {
                synchronized(this) {
                    // Home is opened by an implicit action restricted to this package. skip_login
                    // is written after the launching extras are copied, so it replaces any
                    // skip_login value they carried.
                    startActivity(Intent("open.page.HOME").apply {
                        setPackage(packageName)
                        // A notification's deeplink and tab travel on to Home.
                        putExtras(intent)
                        putExtra(
                            "skip_login",
                            false
                        )
                    })
                    finish()
                }
            }

            // The reward switch work is queued on both non-agreement branches, even after
            // finish(), because finish only schedules the close.
            WorkEnqueuer.enqueueReaderRewardSwitch()
        }
    }
}
