package push

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.app.analytics.AnalyticsTracker

/**
 * Builds the tracker MatrixApplication sets into AnalyticsHolder.mAnalytics: it logs to
 * Firebase Analytics.
 */
object AnalyticsTrackerFactory {

    fun create(context: Context): AnalyticsTracker {
        val firebase = FirebaseAnalytics.getInstance(context)
        return object : AnalyticsTracker {
            override fun logEvent(name: String, params: Bundle?) {
                firebase.logEvent(name, params)
            }

            override fun reset() {
                firebase.resetAnalyticsData()
            }
        }
    }
}
