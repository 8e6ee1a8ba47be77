package group.deny.app.analytics

import android.content.SharedPreferences
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal
import java.util.Currency

/**
 * The loggers MatrixApplication sets at start: Facebook's [mFbLogger], the platform analytics
 * [mAnalytics] (Firebase), and the preferences that keep the user's reading actions.
 */
object AnalyticsHolder {

    lateinit var mFbLogger: AppEventsLogger

    lateinit var mAnalytics: PlatformAnalytics

    /** "user_action_pref": counters such as "chapter_read_count" and "finished_book". */
    lateinit var userActionPreferences: SharedPreferences

    /** A share from [position]; an empty position is logged without one. */
    fun trackShare(position: String) {
        mAnalytics.onShare(position)
    }

    fun trackAddToLibrary(bookId: String) {
        mFbLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
            bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId)
        )
    }

    /** Revenue of a paid order: [micros] millionths of [currency] (ISO 4217), from [source]. */
    fun track(micros: Long, currency: String, source: String) {
        mAnalytics.onPurchase(micros, currency)
        mFbLogger.logPurchase(
            BigDecimal.valueOf(micros, 6),
            Currency.getInstance(currency),
            bundleOf("source" to source)
        )
    }
}
