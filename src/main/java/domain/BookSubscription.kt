package domain

/**
 * The user's subscription to a book: the whole book, or the chapters in chapterIds.
 */
data class BookSubscription(
    val wholeBook: Boolean,
    val chapterIds: List<Int>
)
