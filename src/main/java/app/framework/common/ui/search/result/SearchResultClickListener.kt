/*
 * Passes the tapped result's name and its book id, as a string, to the item's optional flItemClick
 * callback, then records the click for analytics.
 */
package app.framework.common.ui.search.result

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class SearchResultClickListener(private val item: SearchResultItem, private val name: String) : View.OnClickListener {

    override fun onClick(v: View) {
        item.flItemClick?.invoke(name, item.book.id.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
