/*
 * Forwards app analytics callbacks to Firebase Analytics, logging one event per call through the
 * shared analytics instance. Most methods send no parameters; the rest attach a bundle with a
 * "position", "name" or "dir" key, holding either the caller's value or a fixed string such as
 * "detail" or "featured". Several callbacks share one event name and differ only in that parameter
 * or not at all, so reports cannot tell them apart beyond it. onPurchase is the only method that
 * computes a value before logging.
 */
package app.messaging

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Maps each PlatformAnalytics callback to a fixed event name.
 */
class FirebaseAnalyticsTracker(context: Context) : PlatformAnalytics {

    /**
     * Fetched with the application context; the constructor's context is not stored, so the
     * tracker holds no activity.
     */
    val analytics =
        FirebaseAnalytics.getInstance(context.applicationContext)

    override fun onChannelListClick() {
        // Parameterless events like this pass null instead of an empty Bundle.
        analytics.logEvent("channel_list_click", null)
    }

    override fun onChannelListTagClick() {
        analytics.logEvent("channel_list_tag_click", null)
    }

    override fun onChannelRecommendMore() {
        analytics.logEvent("channel_recommend_more", null)
    }

    override fun onChannelRankingMore() {
        analytics.logEvent("channel_ranking_more", null)
    }

    override fun onHomeChannelClick(tag: String) {
        // Unlike the other string callbacks, the tag goes under "name" rather than "position".
        analytics.logEvent("home_channel_click", bundleOf("name" to tag))
    }

    override fun onHomeRankingMore() {
        analytics.logEvent("home_ranking_more", null)
    }

    override fun onHomeRecommendMore() {
        analytics.logEvent("home_recommend_more", null)
    }

    override fun onRankingClick(comment: String) {
        // The caller's string is sent as is; an empty one is still logged as an empty position.
        analytics.logEvent("ranking_click", bundleOf("position" to comment))
    }

    override fun onSearch() {
        analytics.logEvent("search", null)
    }

    override fun onSearchFromFeatured() {
        // Same "search" event as onSearch; only the "featured" position distinguishes it.
        analytics.logEvent("search", bundleOf("position" to "featured"))
    }

    override fun onHomeGuessClick() {
        analytics.logEvent("home_guess_click", null)
    }

    override fun onHomeGuessTagClick() {
        analytics.logEvent("home_guess_tag_click", null)
    }

    override fun onBannerClick(comment: String) {
        analytics.logEvent("banner_click", bundleOf("position" to comment))
    }

    override fun onShare(position: String) {
        // An empty position sends no parameters, making the event identical to a share without a
        // position.
        analytics.logEvent("share", if (position.isNotEmpty()) bundleOf("position" to position) else null)
    }

    override fun onWishlistAdd() {
        // onWishlistAdd, onWishlistAddClick and onAddToWishlist log the very same parameterless
        // add_to_wishlist event; only onWishlistAddDetail adds a position.
        analytics.logEvent("add_to_wishlist", null)
    }

    override fun onWishlistAddClick() {
        analytics.logEvent("add_to_wishlist", null)
    }

    override fun onWishlistAddDetail() {
        analytics.logEvent("add_to_wishlist", bundleOf("position" to "detail"))
    }

    override fun onAddToWishlist() {
        analytics.logEvent("add_to_wishlist", null)
    }

    override fun onGenresClick() {
        analytics.logEvent("genres_click", null)
    }

    override fun onGenresBookClick() {
        analytics.logEvent("genres_book_click", null)
    }

    override fun onTagsClick(comment: String) {
        analytics.logEvent("tags_click", bundleOf("position" to comment))
    }

    override fun onTagBookClick() {
        analytics.logEvent("tag_book_click", null)
    }

    override fun onRecommendBookClick(comment: String) {
        analytics.logEvent("recommend_book_click", bundleOf("position" to comment))
    }

    override fun onFeaturedNotificationClick() {
        // Logs the fixed "featured" position, the same value onSearchFromFeatured uses.
        analytics.logEvent("featured_notification_click", bundleOf("position" to "featured"))
    }

    override fun onMineLoginSkip() {
        analytics.logEvent("mine_login_skip", null)
    }

    override fun onMineRatingClick() {
        analytics.logEvent("mine_rating_click", null)
    }

    override fun onHelpCenterClick() {
        analytics.logEvent("help_center_click", null)
    }

    override fun onMineProfileClick() {
        analytics.logEvent("mine_profile_click", null)
    }

    override fun onMineNotificationClick() {
        analytics.logEvent("mine_notification_click", null)
    }

    override fun onRecommendBookClickInDetail() {
        // Shares recommend_book_click with onRecommendBookClick, fixing the position to "detail".
        analytics.logEvent("recommend_book_click", bundleOf("position" to "detail"))
    }

    override fun onReadingPrefClick() {
        analytics.logEvent("reading_pref_click", null)
    }

    override fun onSettingsClick() {
        analytics.logEvent("settings_click", null)
    }

    override fun onCommentLike() {
        // Both comment events always carry the "detail" position.
        analytics.logEvent("comment_like", bundleOf("position" to "detail"))
    }

    override fun onCommentNew() {
        analytics.logEvent("comment_new", bundleOf("position" to "detail"))
    }

    override fun onDetailCommentMore() {
        analytics.logEvent("detail_comment_more", null)
    }

    override fun onDetailAuthorClick() {
        analytics.logEvent("detail_author_click", null)
    }

    override fun onDetailRead() {
        analytics.logEvent("detail_read", null)
    }

    override fun onSendGiftClick(comment: String) {
        analytics.logEvent("send_gift_click", bundleOf("position" to comment))
    }

    override fun onTagsClickInDetail() {
        // Shares tags_click with onTagsClick, fixed to "detail".
        analytics.logEvent("tags_click", bundleOf("position" to "detail"))
    }

    override fun onProfileUpdateAvatar() {
        analytics.logEvent("profile_update_avatar", null)
    }

    override fun onDetailTopfunsClick() {
        analytics.logEvent("detail_topfuns_click", null)
    }

    override fun onDetailReportClick(comment: String) {
        // The report position comes from the caller, as with the ranking, banner, tags and gift
        // clicks.
        analytics.logEvent("detail_report_click", bundleOf("position" to comment))
    }

    override fun onLibHistoryClick() {
        analytics.logEvent("lib_history_click", null)
    }

    override fun onDetailWriterClick() {
        analytics.logEvent("detail_writer_click", null)
    }

    override fun onDetailWriterBookClick() {
        analytics.logEvent("detail_writer_book_click", null)
    }

    override fun onDetailCatalogClick() {
        analytics.logEvent("detail_catalog_click", null)
    }

    override fun onLibEditClick() {
        analytics.logEvent("lib_edit_click", null)
    }

    override fun onLibDiaMenuRead() {
        analytics.logEvent("lib_dia_menu_read", null)
    }

    override fun onLibDiaMenuDetail() {
        analytics.logEvent("lib_dia_menu_detail", null)
    }

    override fun onLibDiaMenuCatalog() {
        analytics.logEvent("lib_dia_menu_catalog", null)
    }

    override fun onLibDiaMenuMoveOut() {
        analytics.logEvent("lib_dia_menu_move_out", null)
    }

    override fun onLibDiaMenuDelete() {
        analytics.logEvent("lib_dia_menu_delete", null)
    }

    override fun onLibDragSort() {
        analytics.logEvent("lib_drag_sort", null)
    }

    override fun onLibDeleteBook() {
        analytics.logEvent("lib_delete_book", null)
    }

    override fun onLibUpdateCollectionName() {
        analytics.logEvent("lib_update_collection_name", null)
    }

    override fun onLibBookLongClick(dir: Boolean) {
        // bundleOf stores the Boolean as a boolean parameter, not as text.
        analytics.logEvent("lib_book_long_click", bundleOf("dir" to dir))
    }

    override fun onEarnRewardClick() {
        analytics.logEvent("earn_reward_click", bundleOf("position" to " menu"))
    }

    override fun login() {
        // The one callback without an on prefix; it logs a parameterless login event.
        analytics.logEvent("login", null)
    }

    override fun onPurchase(price: Long, currency: String) {
        // Divides price by 1,000,000 and rounds half up to five decimals; for example 4990000
        // gives 4.99, and 1234567 gives 1.234567, rounded to 1.23457. BigDecimal is built from the
        // already divided double, so rounding applies to that double's exact binary value.
        val value = BigDecimal(price.toDouble() / 1000000).setScale(5, RoundingMode.HALF_UP).toDouble()
        val bundle = Bundle().apply {
            //价格
            putDouble("value", value)
            //货币代码
            putString("currency", currency)
        }
        // The currency string is passed through exactly as the caller gives it.
        analytics.logEvent("purchase", bundle)
    }

    override fun onLevelUp() {
        analytics.logEvent("level_up", null)
    }
}
