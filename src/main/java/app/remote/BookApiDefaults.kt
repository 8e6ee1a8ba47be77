package app.remote

import com.elritix.data.BookDataRepository
import data.ChapterReportSingle

/**
 * Always passes false as the repository's fourth argument.
 */
fun getBooks(repository: BookDataRepository, bookId: Int, chapterId: Int, fromCache: Boolean = false): ChapterReportSingle<*> {
    return repository.getBookById(bookId, chapterId, fromCache, false)
}

fun BookApi.getDefaultBooks(): ChapterReportSingle<*> {
    return getBookByName(50, "0", null)
}

/**
 * isVip is always sent as false, whatever the caller passes.
 */
fun BookApi.getBooksPage(categoryId: Int, page: Int, isFinished: Boolean, isFree: Boolean = false, isHot: Boolean, isNew: Boolean = false): ChapterReportSingle<*> {
    return getBookList(categoryId, page, isFinished, isFree, false, isNew)
}
