/*
 * Forwards a click to the dialog's optional submit callback with the report's URL, then tracks the
 * click; the callback is skipped when null.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import android.view.View.OnClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick
import app.reader.model.TortBookInfo

class InfringementReportClickListener(val dialog: BookInfringementReportDialog, val tort: TortBookInfo) : OnClickListener {
    override fun onClick(view: View?) {
        dialog.run {
            onCustomReportSubmitted?.invoke(tort.url)
        }
        trackViewOnClick(view)
    }
}
