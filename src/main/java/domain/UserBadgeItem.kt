package domain

/**
 * One badge of the user tab: whether it shows and its unread count.
 */
data class UserBadgeItem(
    val show: Boolean,
    val unreadNum: Int
)
