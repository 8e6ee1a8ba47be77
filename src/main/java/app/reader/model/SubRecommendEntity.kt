package app.reader.model

/**
 * A channel's recommendation page; recommends is null when the page has none.
 */
data class SubRecommendEntity(
    val title: String,
    val recommends: List<StoreRecommend>?
)
