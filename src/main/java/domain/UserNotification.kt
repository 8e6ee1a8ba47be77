package domain

/**
 * The user center's notification sections; a section the server leaves out is null.
 */
data class UserNotification(
    val activityNotification: UserNotificationItem?,
    val messageNotification: UserNotificationItem?,
    val followFeedback: UserNotificationItem?,
    val systemNotification: UserNotificationItem?
)

/** Whether a section has unread items ([messages]) and how many are new. */
data class UserNotificationItem(
    val messages: Boolean,
    val newCount: Int
)
