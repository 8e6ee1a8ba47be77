package app.reader.model

/**
 * Only time, content and replyImages are kept; admName and admCtime are not stored.
 */
class AdminReply constructor(
    admName: String,
    admContent: String,
    admCtime: String,
    time: Long,
    val replyImages: List<String>,
    /** The book the reply points to; 0 when it names none. */
    val book_id: Int = 0
) {
    val time: Long = time
    val content: String = admContent
}
