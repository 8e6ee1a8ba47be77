package app.reader.model

/**
 * A book of the detail pager. cover is the cover URL, empty when there is none.
 */
data class BookSummary(
    val cover: String,
    val id: Int,
    val name: String,
    val type: Int = 0
)
