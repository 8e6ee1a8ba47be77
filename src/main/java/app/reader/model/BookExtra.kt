package app.reader.model

/**
 * One feedback entry of the user. time is in seconds and feedType counts from 1.
 */
data class BookExtra(
    val id: Long,
    val nick: String,
    val avatar: String,
    val content: String,
    val images: List<String>,
    val feedType: Int,
    val time: Int,
    val replyCount: Int,
    val showTips: Boolean,
    /** 0 while the feedback may be reported again; otherwise it has been already. */
    val is_plead: Int = 0
)
