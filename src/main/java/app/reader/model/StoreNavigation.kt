package app.reader.model

/**
 * An entry of the store's navigation row. sect is the section it was fetched for.
 */
data class StoreNavigation(
    val id: Int,
    val name: String,
    val cover: String,
    val url: String,
    val sect: Int,
    val type: Int
)
