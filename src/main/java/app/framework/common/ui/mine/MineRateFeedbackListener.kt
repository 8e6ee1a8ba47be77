/*
 * Handles the rating dialog's feedback click: it passes RatingDialogFeedbackAction to
 * runIfLoggedIn, then always dismisses the dialog and reports the click for auto-tracking.
 */
package app.framework.common.ui.mine

import android.view.View
import app.framework.common.BaseBindingFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MineRateFeedbackListener(val dialog: RatingDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        BaseBindingFragment.runIfLoggedIn(dialog, RatingDialogFeedbackAction(dialog))
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
