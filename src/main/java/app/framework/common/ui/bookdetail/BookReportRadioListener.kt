/*
 * On the first radio choice in a BookReportDialog, swaps the report button's background according
 * to fromSource and sets isSubmitted so later choices skip that step; every choice is still passed
 * to the analytics tracker.
 */
package app.framework.common.ui.bookdetail

import android.widget.RadioGroup
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookReportRadioListener(val dialog: BookReportDialog) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (!dialog.isSubmitted) {
            dialog.mBinding.reportButton.setBackgroundResource(
                if (dialog.fromSource == "from_detail") R.drawable.button_theme_round_36 else R.drawable.button_theme_round_36_sub
            )
            dialog.isSubmitted = true
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
