package app.reader.model

/**
 * The books of the detail pager; bookId, as text, is the one shown first.
 */
data class BookDetailViewPagerInfo(
    val bookId: String?,
    val books: List<BookSummary>?,
    val topType: Int = 0
)
