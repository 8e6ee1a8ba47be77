package group.deny.app.analytics

import android.content.SharedPreferences
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * The loggers MatrixApplication sets at start: Facebook's [mFbLogger], the platform tracker
 * [mAnalytics], and the preferences that keep the user's reading actions.
 */
object AnalyticsHolder {

    lateinit var mFbLogger: AppEventsLogger

    lateinit var mAnalytics: AnalyticsTracker

    /** "user_action_pref": counters such as "chapter_read_count" and "finished_book". */
    lateinit var userActionPreferences: SharedPreferences

    /** The book trackBookOpen reports. */
    private var bookId: String = ""

    fun setBookId(bookId: String) {
        this.bookId = bookId
    }

    fun trackBookOpen() {
        mFbLogger.logEvent("book_open", bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId))
    }

    fun trackShare(position: String) {
        mFbLogger.logEvent("share_click", bundleOf("position" to position))
    }

    fun trackAddToLibrary(bookId: String) {
        mFbLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
            bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId)
        )
    }

    fun recordChapterEnd(bookId: String) {
        mFbLogger.logEvent("chapter_end", bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId))
    }

    /** Revenue of a paid order: [micros] of [currency] (ISO 4217), from [source]. */
    fun track(micros: Long, currency: String, source: String) {
        mFbLogger.logPurchase(
            BigDecimal.valueOf(micros, 6),
            Currency.getInstance(currency),
            bundleOf("source" to source)
        )
    }

    /** Called when another user signs in. */
    fun reset() {
        mAnalytics.reset()
    }
}
