package app.reader.model

/**
 * Only time, content and replyImages are kept; admName and admCtime are not stored.
 */
class AdminReply constructor(
    admName: String,
    admContent: String,
    admCtime: String,
    time: Long,
    val replyImages: List<String>
) {
    val time: Long = time
    val content: String = admContent
}
