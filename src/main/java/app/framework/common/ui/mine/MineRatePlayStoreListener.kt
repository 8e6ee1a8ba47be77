/*
 * Handles the rating dialog's rate click: it opens the store page for this app's own package name
 * through ViewUtils, then dismisses the dialog and reports the click for auto-tracking.
 */
package app.framework.common.ui.mine

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.util.ViewUtils

class MineRatePlayStoreListener(val dialog: RatingDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewUtils.openStore(
            dialog.requireContext(),
            dialog.requireContext().packageName,
            "com.android.vending"
        )
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
