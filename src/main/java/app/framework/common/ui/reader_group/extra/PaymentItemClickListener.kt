/*
 * Forwards a click on a payment page item to the callback, passing the item name and the book's
 * section id as a string.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.reader.model.Book

class PaymentItemClickListener(
    val itemClick: (String, String) -> Unit,
    val itemName: String,
    val source: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // source must be a Book. Any other value, including null, makes the cast throw.
        itemClick.invoke(itemName, "${(source as Book).sectionId}")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
