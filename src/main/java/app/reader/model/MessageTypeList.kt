/*
 * Holds one message type entry, including its unread count, compared by value.
 */
package app.reader.model

data class MessageTypeList(
    val type: Int,
    val name: String,
    val show: Boolean,
    val unreadNum: Int,
    val checked: Int,
)
