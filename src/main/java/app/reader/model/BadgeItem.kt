/*
 * Immutable badge value: a show flag, message text, multiparty flag and an unread count.
 */
package app.reader.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int
)
