package model

/**
 * A notification of the message list. time is in seconds; status is "unread" until it is read.
 */
data class Message(
    val id: Int,
    val title: String,
    val content: String,
    val time: Long,
    val status: String
)
