package app.remote

import io.reactivex.internal.operators.single.j_2

/**
 * Every call returns a star-projected j_2, so callers see no element type.
 */
interface ChapterApi {
    fun getBookChapters(bookId: Int): j_2<*>
    fun getChapterPage(bookId: Int, page: Int): j_2<*>
    fun getChapterDetail(chapterId: Int): j_2<*>
    fun getChapterRange(bookId: Int, start: Int, end: Int): j_2<*>
    fun getChapterPrice(chapterId: Int): j_2<*>
}
