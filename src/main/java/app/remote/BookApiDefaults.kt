/*
 * Adds default-argument helpers that forward to BookApi and to BookDataRepository.
 */
package app.remote

import com.elritix.data.BookDataRepository
import io.reactivex.Single
/**
 * Forwards to loadChapter with the final argument fixed to false; fromCache defaults to false.
 */
fun getBooks(repository: BookDataRepository, bookId: Int, chapterId: Int, fromCache: Boolean = false): Single<*> {
    return repository.loadChapter(bookId, chapterId, fromCache, false)
}

fun BookApi.getDefaultBooks(): Single<*> {
    return getBookByName(50, "0", null)
}

/**
 * isFree and isNew default to false, and isVip is always passed to getBookList as false.
 */
fun BookApi.getBooksPage(categoryId: Int, page: Int, isFinished: Boolean, isFree: Boolean = false, isHot: Boolean, isNew: Boolean = false): Single<*> {
    return getBookList(categoryId, page, isFinished, isFree, false, isNew)
}
