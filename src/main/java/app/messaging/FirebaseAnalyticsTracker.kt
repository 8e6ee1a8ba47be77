package app.messaging

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Maps each PlatformAnalytics callback to a fixed event name; a takes the parameter bundle (or
 * null) first and the event name second.
 */
class FirebaseAnalyticsTracker(context: Context) : PlatformAnalytics {

    /**
     * The application context is taken so the tracker never keeps the passed Activity or view
     * context alive.
     */
    val analytics =
        FirebaseAnalytics.getInstance(context.applicationContext)

    override fun onChannelListClick() {
        analytics.a(null, "channel_list_click")
    }

    override fun onChannelListTagClick() {
        analytics.a(null, "channel_list_tag_click")
    }

    override fun onChannelRecommendMore() {
        analytics.a(null, "channel_recommend_more")
    }

    override fun onChannelRankingMore() {
        analytics.a(null, "channel_ranking_more")
    }

    override fun onHomeChannelClick(tag: String) {
        analytics.a(bundleOf("name" to tag), "home_channel_click")
    }

    override fun onHomeRankingMore() {
        analytics.a(null, "home_ranking_more")
    }

    override fun onHomeRecommendMore() {
        analytics.a(null, "home_recommend_more")
    }

    override fun onRankingClick(comment: String) {
        analytics.a(bundleOf("position" to comment), "ranking_click")
    }

    override fun onSearch() {
        analytics.a(null, "search")
    }

    override fun onSearchFromFeatured() {
        // Shares the "search" event with onSearch; only the "position" parameter tells the two
        // apart.
        analytics.a(bundleOf("position" to "featured"), "search")
    }

    override fun onHomeGuessClick() {
        analytics.a(null, "home_guess_click")
    }

    override fun onHomeGuessTagClick() {
        analytics.a(null, "home_guess_tag_click")
    }

    override fun onBannerClick(comment: String) {
        analytics.a(bundleOf("position" to comment), "banner_click")
    }

    override fun onShare(position: String) {
        // An empty position sends the event with no parameters rather than an empty "position"
        // value.
        analytics.a(if (position.isNotEmpty()) bundleOf("position" to position) else null, "share")
    }

    override fun onWishlistAdd() {
        // Three callbacks log "add_to_wishlist" with no parameters, so they can't be told apart in
        // the data; only onWishlistAddDetail adds a position.
        analytics.a(null, "add_to_wishlist")
    }

    override fun onWishlistAddClick() {
        analytics.a(null, "add_to_wishlist")
    }

    override fun onWishlistAddDetail() {
        analytics.a(bundleOf("position" to "detail"), "add_to_wishlist")
    }

    override fun onAddToWishlist() {
        analytics.a(null, "add_to_wishlist")
    }

    override fun onGenresClick() {
        analytics.a(null, "genres_click")
    }

    override fun onGenresBookClick() {
        analytics.a(null, "genres_book_click")
    }

    override fun onTagsClick(comment: String) {
        analytics.a(bundleOf("position" to comment), "tags_click")
    }

    override fun onTagBookClick() {
        analytics.a(null, "tag_book_click")
    }

    override fun onRecommendBookClick(comment: String) {
        analytics.a(bundleOf("position" to comment), "recommend_book_click")
    }

    override fun onFeaturedNotificationClick() {
        analytics.a(bundleOf("position" to "featured"), "featured_notification_click")
    }

    override fun onMineLoginSkip() {
        analytics.a(null, "mine_login_skip")
    }

    override fun onMineRatingClick() {
        analytics.a(null, "mine_rating_click")
    }

    override fun onHelpCenterClick() {
        analytics.a(null, "help_center_click")
    }

    override fun onMineProfileClick() {
        analytics.a(null, "mine_profile_click")
    }

    override fun onMineNotificationClick() {
        analytics.a(null, "mine_notification_click")
    }

    override fun onRecommendBookClickInDetail() {
        // Same event as onRecommendBookClick, with the position fixed to "detail".
        analytics.a(bundleOf("position" to "detail"), "recommend_book_click")
    }

    override fun onReadingPrefClick() {
        analytics.a(null, "reading_pref_click")
    }

    override fun onSettingsClick() {
        analytics.a(null, "settings_click")
    }

    override fun onCommentLike() {
        analytics.a(bundleOf("position" to "detail"), "comment_like")
    }

    override fun onCommentNew() {
        analytics.a(bundleOf("position" to "detail"), "comment_new")
    }

    override fun onDetailCommentMore() {
        analytics.a(null, "detail_comment_more")
    }

    override fun onDetailAuthorClick() {
        analytics.a(null, "detail_author_click")
    }

    override fun onDetailRead() {
        analytics.a(null, "detail_read")
    }

    override fun onSendGiftClick(comment: String) {
        analytics.a(bundleOf("position" to comment), "send_gift_click")
    }

    override fun onTagsClickInDetail() {
        // Same event as onTagsClick, with the position fixed to "detail".
        analytics.a(bundleOf("position" to "detail"), "tags_click")
    }

    override fun onProfileUpdateAvatar() {
        analytics.a(null, "profile_update_avatar")
    }

    override fun onDetailTopfunsClick() {
        analytics.a(null, "detail_topfuns_click")
    }

    override fun onDetailReportClick(comment: String) {
        analytics.a(bundleOf("position" to comment), "detail_report_click")
    }

    override fun onLibHistoryClick() {
        analytics.a(null, "lib_history_click")
    }

    override fun onDetailWriterClick() {
        analytics.a(null, "detail_writer_click")
    }

    override fun onDetailWriterBookClick() {
        analytics.a(null, "detail_writer_book_click")
    }

    override fun onDetailCatalogClick() {
        analytics.a(null, "detail_catalog_click")
    }

    override fun onLibEditClick() {
        analytics.a(null, "lib_edit_click")
    }

    override fun onLibDiaMenuRead() {
        analytics.a(null, "lib_dia_menu_read")
    }

    override fun onLibDiaMenuDetail() {
        analytics.a(null, "lib_dia_menu_detail")
    }

    override fun onLibDiaMenuCatalog() {
        analytics.a(null, "lib_dia_menu_catalog")
    }

    override fun onLibDiaMenuMoveOut() {
        analytics.a(null, "lib_dia_menu_move_out")
    }

    override fun onLibDiaMenuDelete() {
        analytics.a(null, "lib_dia_menu_delete")
    }

    override fun onLibDragSort() {
        analytics.a(null, "lib_drag_sort")
    }

    override fun onLibDeleteBook() {
        analytics.a(null, "lib_delete_book")
    }

    override fun onLibUpdateCollectionName() {
        analytics.a(null, "lib_update_collection_name")
    }

    override fun onLibBookLongClick(dir: Boolean) {
        // Logged as a Boolean parameter, not a string.
        analytics.a(bundleOf("dir" to dir), "lib_book_long_click")
    }

    override fun onEarnRewardClick() {
        analytics.a(bundleOf("position" to " menu"), "earn_reward_click")
    }

    override fun login() {
        analytics.a(null, "login")
    }

    /**
     * price is in millionths of the currency unit.
     */
    override fun onPurchase(price: Long, currency: String) {
        // Divides as Double, then rounds half-up to 5 decimals: 4990000 gives 4.99, 1234567 gives
        // 1.23457.
        val value = BigDecimal(price.toDouble() / 1000000).setScale(5, RoundingMode.HALF_UP).toDouble()
        val bundle = Bundle().apply {
            //价格
            putDouble("value", value)
            //货币代码
            putString("currency", currency)
        }
        analytics.a(bundle, "purchase")
    }

    override fun onLevelUp() {
        analytics.a(null, "level_up")
    }
}
