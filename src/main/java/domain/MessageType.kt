package domain

/**
 * A translated notice of the message list.
 */
data class MessageType(
    val cmsId: Int,
    val isRead: Int,
    val time: Long,
    val transTitle: String,
    val transContent: String
)
