package app.reader.model

/**
 * A chapter request's answer. When ready is false, code and desc tell why, and hint and balance,
 * when present, describe the unlock.
 */
data class ChapterResponse(
    val content: ChapterContent,
    val ready: Boolean,
    val unlockPrice: Int,
    val actualUnlock: Boolean,
    val code: Int,
    val desc: String,
    val hint: ChapterAccess?,
    val balance: ChapterBalance?
)
