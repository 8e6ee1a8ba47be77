package domain

/**
 * A message of the message list; includeImage is 1 when image is to be shown.
 */
data class NewMessage(
    val cmsId: Int,
    val image: String,
    val isRead: Int,
    val time: Long,
    val includeImage: Int,
    val lang: String,
    val messageUrl: String,
    val platform: String,
    val title: String,
    val url: String
)
