package app.reader.model

/**
 * A tag option of the search filter.
 */
data class TagItem(
    val id: Int,
    val name: String
)
