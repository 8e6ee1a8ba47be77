package group.deny.platform_api

/**
 * The platform analytics the app logs its named events to; app.messaging.FirebaseAnalyticsTracker
 * sends them to Firebase. AnalyticsHolder.mAnalytics holds the one MatrixApplication sets.
 */
interface PlatformAnalytics {

    fun onChannelListClick()

    fun onChannelListTagClick()

    fun onChannelRecommendMore()

    fun onChannelRankingMore()

    fun onHomeChannelClick(tag: String)

    fun onHomeRankingMore()

    fun onHomeRecommendMore()

    fun onRankingClick(comment: String)

    fun onSearch()

    fun onSearchFromFeatured()

    fun onHomeGuessClick()

    fun onHomeGuessTagClick()

    fun onBannerClick(comment: String)

    fun onShare(position: String)

    fun onWishlistAdd()

    fun onWishlistAddClick()

    fun onWishlistAddDetail()

    fun onAddToWishlist()

    fun onGenresClick()

    fun onGenresBookClick()

    fun onTagsClick(comment: String)

    fun onTagBookClick()

    fun onRecommendBookClick(comment: String)

    fun onFeaturedNotificationClick()

    fun onMineLoginSkip()

    fun onMineRatingClick()

    fun onHelpCenterClick()

    fun onMineProfileClick()

    fun onMineNotificationClick()

    fun onRecommendBookClickInDetail()

    fun onReadingPrefClick()

    fun onSettingsClick()

    fun onCommentLike()

    fun onCommentNew()

    fun onDetailCommentMore()

    fun onDetailAuthorClick()

    fun onDetailRead()

    fun onSendGiftClick(comment: String)

    fun onTagsClickInDetail()

    fun onProfileUpdateAvatar()

    fun onDetailTopfunsClick()

    fun onDetailReportClick(comment: String)

    fun onLibHistoryClick()

    fun onDetailWriterClick()

    fun onDetailWriterBookClick()

    fun onDetailCatalogClick()

    fun onLibEditClick()

    fun onLibDiaMenuRead()

    fun onLibDiaMenuDetail()

    fun onLibDiaMenuCatalog()

    fun onLibDiaMenuMoveOut()

    fun onLibDiaMenuDelete()

    fun onLibDragSort()

    fun onLibDeleteBook()

    fun onLibUpdateCollectionName()

    fun onLibBookLongClick(dir: Boolean)

    fun onEarnRewardClick()

    fun login()

    /** [price] is in millionths of the [currency] unit. */
    fun onPurchase(price: Long, currency: String)

    fun onLevelUp()
}
