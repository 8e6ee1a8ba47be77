/*
 * On a dialog button click, asks for storage permissions with request code 1 when they are
 * missing, and otherwise goes straight to picking an image.
 */
package app.framework.common.ui.profile

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PermissionRequestListener(
    private val fragment: ProfileFragment,
    private val permissions: Array<String>
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        with(fragment) {
            if (!checkStoragePermissions()) {
                // copyOf hands over a new array, so the request cannot alter the stored one.
                requestPermissions(permissions.copyOf(), 1)
            } else {
                pickImage()
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
}
