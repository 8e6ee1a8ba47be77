package app.reader.model

/**
 * One section of the store page. type selects its layout, and nextPage is the cursor of the
 * next page when the section is paged.
 */
data class StoreRecommend(
    val type: Int,
    val pos: Int,
    val name: String,
    val title: String,
    val books: List<Book>,
    val nextPage: Int,
    val url: String = "",
    val banners: List<HomeBanner> = emptyList(),
    val navigations: List<StoreNavigation> = emptyList(),
    val tags: List<TagItem> = emptyList(),
    val channels: List<Channel> = emptyList()
) {
    /** The section's position as text, as the book rows hand it to their click listeners. */
    val position: String
        get() = pos.toString()
}
