/*
 * Sends a dialog button click into a login flow. type picks both the class that target must have
 * and whether the click is reported to SensorsData.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import android.content.Intent
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.LoginExpiredAlertActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderDialogClickListener(
    private val target: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Types 0 and 1 need target to be a ReaderFragment and differ only in tracking. Any other
        // value needs a LoginExpiredAlertActivity, otherwise the cast throws.
        when (type) {
            0 -> {
                val fragment = target as ReaderFragment
                fragment.openLogin()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            1 -> {
                val fragment = target as ReaderFragment
                fragment.openLogin()
            }
            else -> {
                val activity = target as LoginExpiredAlertActivity
                // Request code 100 identifies this launch when the result reaches the activity's
                // onActivityResult.
                activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 100)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }
    }

}
