/*
 * Routes clicks from the channel recommendation list to navigation and analytics for
 * ChannelRecommendFragment. The fragment's HomeController calls onClick with an integer type code,
 * a payload whose expected class depends on that code, an optional schema source and optional
 * sensor data. Each branch checks the payload's runtime type before acting. It then opens a deep
 * link, the reader or a tag list through the fragment's context, and reports the click to one or
 * more analytics sinks. Unknown type codes do nothing.
 */
package app.framework.common.ui.home.channel

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.trackLinkClick
import group.deny.app.analytics.trackSchemaFrom
import app.reader.model.Book
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookSummary
import app.reader.model.HomeBanner
import app.reader.model.StoreRecommend
import navigation.DeepLinkRouter

/**
 * Holds the fragment so that requireContext and startActivity run against it; the fragment must be
 * attached when onClick fires, or requireContext throws.
 */
class ChannelItemClickListener internal constructor(private val fragment: ChannelRecommendFragment) :
    EpoxyOnItemClickListener {
    override fun onClick(
        type: Int,
        data: Any?,
        schemaFrom: String?,
        sensorData: ItemSensorData?
    ) {
        fragment.apply {
            when (type) {
                0 -> {
                    if (data is String) {
                        val isLogin = DeepLinkRouter().openUrl(requireContext(), data, "channel")
                        Analytics.trackLinkClick(data, "channel")
                        // When openUrl returns false the login screen is started instead; the link
                        // click above is tracked either way.
                        if (!isLogin) {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    LoginActivity::class.java
                                )
                            )
                        }
                    }
                }
                // Type 7 carries a HomeBanner whose appLink is opened like a type 0 URL, logged to
                // three analytics calls, and given the same login fallback.
                7 -> {
                    if (data is HomeBanner) {
                        val isLogin = DeepLinkRouter().openUrl(requireContext(), data.appLink, "channel")
                        AnalyticsHolder.mFbLogger.logEvent("banner_click", bundleOf(Pair("position", "channel")))
                        AnalyticsHolder.mAnalytics.onBannerClick("channel")
                        Analytics.trackBannerClick(
                            data.posId,
                            data.popPosition,
                            data.eventId,
                            data.groupId
                        )
                        if (!isLogin) {
                            startActivity(Intent(requireContext(), LoginActivity::class.java))
                        }
                    }

                }
                // Type 1 expects Pair(bookId, source); the first element must be a String that
                // also parses as an Int at the reader launch, or the cast or toInt throws.
                1 -> {
                    if (data is Pair<*, *>) {
                        val bookId = data.first as String
                        val list = mutableListOf<Book>()
                        // The second element picks the cache key: a String is used as is, a
                        // StoreRecommend contributes its pos and its books, and anything else
                        // gives "0". For Pair("42", StoreRecommend with pos 3 and two books) the
                        // key is "3" and two summaries are cached.
                        val sourceId = when (data.second) {
                            is String -> {
                                data.second as String
                            }
                            is StoreRecommend -> {
                                (data.second as StoreRecommend).run {
                                    list.addAll(books)
                                    pos.toString()
                                }
                            }
                            else -> "0"
                        }
                        // One BookSummary per collected book, with an empty cover URL when the
                        // cover or its url is null; for a String source this list stays empty.
                        val pageSize = list.map {
                            BookSummary(
                                it.cover?.url ?: "",
                                it.id,
                                it.name,
                                20
                            )
                        }
                        val bookPagerInfo =
                            BookDetailViewPagerInfo(bookId, pageSize, 14)
                        // Cached under sourceId before the reader is launched; the reader itself
                        // receives only the numeric book id.
                        BookDetailCache.put(sourceId, bookPagerInfo)
                        ReaderActivity.IntentLauncher.start(
                            requireContext(),
                            bookId.toInt(),
                            sourcePage = "channel"
                        )
                        Analytics.trackBookClick(
                            sensorData?.sectionPosition ?: 0,
                            sensorData?.indexInGroup ?: 0,
                            sourceId,
                            "channel",
                            bookId
                        )
                    }
                    // Runs for type 1 even when the payload is not a Pair.
                    if (schemaFrom != null) {
                        Analytics.trackSchemaClick(schemaFrom, "channel")
                    }
                }
                // Type 8 opens a tag book list from Pair(String, String); the tag analytics are
                // logged for any non-null payload, Pair or not.
                8 -> {
                    if (data != null) {
                        if (data is Pair<*, *>) {
                            TagBookListActivity.start(
                                requireContext(),
                                (data.first as String),
                                (data.second as String)
                            )
                        }
                        AnalyticsHolder.mFbLogger.logEvent("channel_list_tag_click")
                        AnalyticsHolder.mAnalytics.onChannelListTagClick()
                    }
                }
                // Type 9 opens a String payload as a deep link with no login fallback, and logs
                // the tag click even when the payload is not a String.
                9 -> {
                    if (data is String) {
                        DeepLinkRouter().openUrl(requireContext(), data, "channel")
                    }
                    AnalyticsHolder.mFbLogger.logEvent("tags_click", bundleOf(Pair("position", "channel")))
                    AnalyticsHolder.mAnalytics.onTagsClick("channel")
                }
            }
        }
    }

}
