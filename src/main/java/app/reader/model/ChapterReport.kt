package app.reader.model

/**
 * The result of a report; callers only show its message.
 */
data class ChapterReport(
    val message: String
)
