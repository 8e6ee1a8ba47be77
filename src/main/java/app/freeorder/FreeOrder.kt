/*
 * Groups a free-order result's chapters, event info and recommended books.
 */
package app.freeorder

data class FreeOrder(
    val chapterList: List<FreeOrderChapter>,
    val eventInfo: EventInfo,
    val recommendBooks: RecommendBooks
)
