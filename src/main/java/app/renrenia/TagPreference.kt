package app.renrenia

/**
 * A reading preference the user picked while offline: a tag of a category, kept until it is
 * uploaded.
 */
data class TagPreference(
    val categoryId: Int,
    val tagId: Int
)
