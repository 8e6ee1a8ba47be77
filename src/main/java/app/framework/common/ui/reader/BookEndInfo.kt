package app.framework.common.ui.reader

/**
 * What the end page shows after a book's last chapter: the recommended book (recommendId, name,
 * intro) and the line of copy written for it.
 */
data class BookEndInfo(
    val recommendId: String,
    val name: String,
    val intro: String,
    val copyWriting: String
)
