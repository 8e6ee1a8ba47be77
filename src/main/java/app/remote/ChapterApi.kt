package app.remote

import io.reactivex.internal.operators.single.SingleMap

/**
 * Every call returns a star-projected SingleMap, so callers see no element type.
 */
interface ChapterApi {
    fun getBookChapters(bookId: Int): SingleMap<*, *>
    fun getChapterPage(bookId: Int, page: Int): SingleMap<*, *>
    fun getChapterDetail(chapterId: Int): SingleMap<*, *>
    fun getChapterRange(bookId: Int, start: Int, end: Int): SingleMap<*, *>
    fun getChapterPrice(chapterId: Int): SingleMap<*, *>
}
