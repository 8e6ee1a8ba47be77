/*
 * Routes a view click by kind: 0 treats payload as a genre list item and extra as a name, and any
 * other kind calls payload as a function with extra. Both paths report the click to Sensors
 * tracking.
 */
package app.framework.common.ui.genre.more

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

private class GenreClickListener(
    val kind: Int,
    val payload: Any,
    val extra: Any?,
) : View.OnClickListener {
    override fun onClick(
        v: View
    ) {
        when (kind) {
            0 -> {
                val item = payload as BookGenreListItem
                val name = extra as String
                // If flItemClick is null, nothing is invoked, but the click is still tracked.
                item.flItemClick?.invoke(name, item.book.id.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val errorClick = payload as Function1<Any?, Unit>
                errorClick.invoke(extra)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
