package group.deny.app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Receives the app's named events for the platform analytics. MatrixApplication sets the one
 * push.AnalyticsTrackerFactory builds into AnalyticsHolder.mAnalytics. Each named member logs
 * the event the caller logs to Facebook beside it.
 */
interface AnalyticsTracker {

    fun logEvent(name: String, params: Bundle? = null)

    /** Clears the data kept for the current user, before another signs in. */
    fun reset()

    fun logLibHistoryClick() = logEvent("lib_history_click")

    fun logSearchClick() = logEvent(FirebaseAnalytics.Event.SEARCH, bundleOf("position" to "featured"))

    fun detailRead() = logEvent("detail_read")

    fun onRecommendBookClick() = logEvent("recommend_book_click", bundleOf("position" to "detail"))

    fun onCommentLike() = logEvent("comment_like", bundleOf("position" to "detail"))

    fun onWriterBookClick() = logEvent("detail_writer_book_click")

    fun onWriterClick() = logEvent("detail_writer_click")

    fun onCommentMoreClick() = logEvent("detail_comment_more")

    fun detailReportClick(position: String) = logEvent("detail_report_click", bundleOf("position" to position))

    fun onTopFansClick() = logEvent("detail_topfuns_click")

    fun tagsClick(position: String) = logEvent("tags_click", bundleOf("position" to position))

    fun onCatalogClick() = logEvent("detail_catalog_click")

    fun onAuthorClick() = logEvent("detail_author_click")

    fun earnRewardClick() = logEvent("earn_reward_click", bundleOf("position" to " menu"))

    fun sendGiftClick(position: String) = logEvent("send_gift_click", bundleOf("position" to position))

    fun libEditClick() = logEvent("lib_edit_click")

    fun reportChapterEnd() = logEvent("chapter_end")

    fun commentNew() = logEvent("comment_new", bundleOf("position" to "detail"))

    fun addToLibrary() = logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST)

    fun libDragSort() = logEvent("lib_drag_sort")

    fun trackLongClick(dir: Boolean) = logEvent("lib_book_long_click", bundleOf("dir" to dir.toString()))

    fun trackMoveOut() = logEvent("lib_dia_menu_move_out")

    fun trackCatalog() = logEvent("lib_dia_menu_catalog")

    fun trackRead() = logEvent("lib_dia_menu_read")

    fun trackDelete() = logEvent("lib_dia_menu_delete")

    fun trackDetail() = logEvent("lib_dia_menu_detail")

    fun logUpdateCollectionName() = logEvent("lib_update_collection_name")

    fun logDeleteBook() = logEvent("lib_delete_book")

    fun profileUpdateAvatar() = logEvent("profile_update_avatar")

    fun logCheckIn() = logEvent(FirebaseAnalytics.Event.LEVEL_UP)

    fun trackFeaturedClick() = logEvent("featured_notification_click", bundleOf("position" to "featured"))

    fun genresClick() = logEvent("genres_click")

    fun mineProfileClick() = logEvent("mine_profile_click")

    fun mineNotificationClick() = logEvent("mine_notification_click")

    fun helpCenterClick() = logEvent("help_center_click")

    fun settingsClick() = logEvent("settings_click")

    fun mineRatingClick() = logEvent("mine_rating_click")

    fun bannerClick(position: String) = logEvent("banner_click", bundleOf("position" to position))

    fun channelListTagClick() = logEvent("channel_list_tag_click")

    fun trackLoginSkip() = logEvent("mine_login_skip")
}
