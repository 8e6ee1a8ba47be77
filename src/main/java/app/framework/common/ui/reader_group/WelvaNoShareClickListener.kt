/*
 * Handles two click actions picked by the code given at construction: code 0 adds the book to the
 * bookshelf, reports it through three analytics calls and toggles the bars, while any other code
 * toggles the reader bars by readiness and content state.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder

class WelvaNoShareClickListener(
    private val fragment: WelvaNoFragment,
    private val pare: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (pare) {
            0 -> {
                fragment.getBookReaderViewModel().addToBookshelf()
                AnalyticsHolder.trackAddToLibrary(fragment.getBookId().toString())
                AnalyticsHolder.mAnalytics.onWishlistAdd()
                Analytics.trackAddToLibrary(
                    fragment.getBookId().toString(),
                    fragment.getBookReaderViewModel().getBookInfo()?.status.toString(),
                    true,
                    flag = "2",
                )
                fragment.toggleBars()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Here, content shown while ready toggles both bars, the opposite of the check in
                // WelvaNoNextClickListener.
                if (fragment.isReady()) {
                    val l = fragment.mStateHelper.isContentShown()
                    if (l) {
                        fragment.toggleBars()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                val l = fragment.mStateHelper.isContentShown()
                if (l) {
                    fragment.toggleTopBar()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }
}
