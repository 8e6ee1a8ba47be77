/*
 * Application-wide lifecycle callbacks that style each activity's status bar when it starts. When
 * the same activity resumes after a pause, they also ask its action-dialog delegate to refetch
 * config. Two fields carry state between callbacks: onActivityPaused stamps lastPausedTime, and
 * onActivityResumed compares that time and lastActivity against the current resume before
 * replacing lastActivity.
 */
package app.framework.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.StatusBarUtils
import com.moonovel.app.R
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so the tracker does not keep a finished activity alive; a cleared reference
     * makes the resume comparison false.
     */
    var lastActivity: WeakReference<Activity>? = null
    /**
     * Wall-clock millis of the latest pause of any activity, not just lastActivity; 0 before the
     * first pause.
     */
    var lastPausedTime: Long = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // 设置状态栏透明
        val typedArray = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        // Index 0 is the single attribute requested above; false when the theme does not set it.
        val translucentStatus = typedArray.getBoolean(0, false)
        typedArray.recycle()
        if (translucentStatus) {
            StatusBarUtils.setTranslucentStatus(activity.window)
        }

        // 设置状态栏文字颜色
        if (activity.resources.getBoolean(R.bool.app_theme_light)) {
            StatusBarUtils.setStatusBarDarkMode(activity.window, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // 同一 Activity 暂停超过 100ms 后重新恢复时，请求 APP 级配置
        if (lastActivity?.get() == activity
            && System.currentTimeMillis() - lastPausedTime > 100
            && activity is BaseActivity
        ) {
            // Example: paused at 1000 ms and resumed at 1150 ms gives 150 > 100, so config is
            // fetched; a resume 50 ms after the pause fetches nothing.
            val fragment = activity.delegateFragment
            if (fragment is ActionDialogDelegateFragment) {
                fragment.fetchConfig("APP")
            }
        }

        // Set after the check, so the comparison always sees the previously resumed activity.
        lastActivity = WeakReference<Activity>(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        lastPausedTime = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }
}
