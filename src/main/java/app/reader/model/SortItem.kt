package app.reader.model

/**
 * A sort option of the search filter; selected marks the one in use.
 */
data class SortItem(
    val id: Int,
    val name: String,
    val selected: Boolean
)
