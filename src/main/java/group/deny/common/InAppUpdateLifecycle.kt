package group.deny.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Runs Google Play's in-app update for [activity] while observing its lifecycle. A flexible update
 * downloads in the background and then calls [onUpdateDownloaded]; a forced one takes the screen
 * and is resumed when the activity returns.
 */
abstract class InAppUpdateLifecycle(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    // Created on first use: the activity has no context yet when its fields are initialised.
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onUpdateDownloaded()
        }
    }

    abstract fun onUpdateDownloaded()

    /** Starts the update: [updateType] 1 is a forced (immediate) update, any other flexible. */
    fun startUpdate(updateType: Int) {
        val type = if (updateType == 1) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(type)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE
                )
            }
        }
    }

    fun completeUpdate() { appUpdateManager.completeUpdate() }

    override fun onCreate(owner: LifecycleOwner) {
        appUpdateManager.registerListener(installListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded()
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE
                )
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appUpdateManager.unregisterListener(installListener)
    }

    private companion object {
        const val REQUEST_CODE = 1001
    }
}
