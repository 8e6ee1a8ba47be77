/*
 * Logs one event_banner_show analytics event for each operation in the response. Each event
 * carries the fixed position "21" and that operation's id as a string, so an empty operations list
 * logs nothing.
 */
package app.framework.common.ui.home

import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsHolder
import app.reader.model.ActListResponse

internal object BannerShowLogger : (ActListResponse) -> Unit {
    override fun invoke(it: ActListResponse) {
        val position = "21"
        for (act in it.operations) {
            val id = act.id.toString()
            val logger = AnalyticsHolder.mFbLogger
            logger.logEvent(
                "event_banner_show",
                bundleOf("position" to position, "event_id" to id)
            )
        }
    }
}
