/*
 * Adapts the shared in-app update flow to the settings screen. It overrides only the downloaded
 * callback, anchoring an install prompt to the fragment's root layout.
 */
package app.framework.common.ui.settings

import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.moonovel.app.R
import group.deny.common.InAppUpdateLifecycle
import app.framework.common.ui.bookdetail.ViewClickDispatcher

/**
 * Once the update has downloaded, shows a Snackbar whose action, labelled install, is handled by
 * ViewClickDispatcher.
 */
class SettingsInAppUpdateLifecycle(
    private val fragment: SettingsFragment,
    activity: FragmentActivity
) : InAppUpdateLifecycle(activity) {

    override fun onUpdateDownloaded() {
        val accentTextColor =
            fragment.resources.getColor(R.color.bg_sign_user_color)
        // LENGTH_INDEFINITE keeps the prompt up until its action is tapped or it is dismissed.
        Snackbar.make(
            fragment.mBinding.rootLayout,
            fragment.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(
                fragment.getString(R.string.in_app_update_install),
                ViewClickDispatcher(fragment, 25)
            )
            (((view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView).setTextColor(
                accentTextColor
            )
        }.show()
    }
}
