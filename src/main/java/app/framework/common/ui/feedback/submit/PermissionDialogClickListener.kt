/*
 * Handles a click on the feedback permission dialog. Depending on removeGrantedPermissions(), it
 * either asks again for the stored permissionList with request code 1 or opens this app's page in
 * the system settings.
 */
package app.framework.common.ui.feedback.submit

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionDialogClickListener(val fragment: SubmitFeedBackFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (fragment.removeGrantedPermissions()) {
            fragment.requestPermissions(fragment.permissionList ?: emptyArray(), 1)
        } else { // Open the app's details page in the system settings
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            intent.data =
                Uri.parse(String.format("package:%s", fragment.requireActivity().packageName))
            fragment.startActivity(intent)
        }
        // Every dialog click is tracked, whichever branch ran.
        SensorsDataAutoTrackHelper.trackDialog(
            dialog,
            which
        )
    }
}
