package app.reader.model

/**
 * A book of the detail pager. cover is the cover URL, empty when there is none.
 */
data class BookSummary(
    val cover: String,
    val id: Int,
    val name: String,
    val type: Int = 0
) {
    /** The cover URL, as the detail pager's adapter reads it. */
    val coverUrl: String get() = cover

    /** The third value as the pager's card shows it (its count text; "0" hides it). */
    val totalPv: String get() = name
}
