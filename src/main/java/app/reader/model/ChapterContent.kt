package app.reader.model

/**
 * A chapter's text. index is its place in the catalog, counted from 1.
 */
data class ChapterContent(
    val id: Int,
    val title: String,
    val content: String,
    val index: Int
)
