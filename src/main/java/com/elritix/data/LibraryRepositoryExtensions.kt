package com.elritix.data

import app.reader.model.RecentCollect
import app.reader.model.SameAuthorBooks
import app.reader.model.ShelfGradeBook
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.database.syncBookShelf
import io.reactivex.Completable
import io.reactivex.Single
import mapper.toDomain

/**
 * Takes the books off the current user's shelf, each queued as taken off for the next shelf push;
 * a folder's id (0, as select-all takes it) is no book.
 */
fun BookShelfDataRepository.updateBookFavorites(bookIds: Set<Number>) {
    val dao = source.database.holder.database.bookDao()
    bookIds.filter { it.toInt() > 0 }.forEach {
        dao.deleteBook(source.userId, it.toInt())
        source.database.syncBookShelf(source.userId, it.toInt(), 1)
    }
}

/** Takes every book (and collection row) off the current user's shelf; runs on the calling thread. */
fun BookShelfDataRepository.clearBookShelf() {
    val dao = source.database.holder.database.bookDao()
    dao.getUserShelf(source.userId).map { it.bookId }.distinct().forEach { dao.deleteBook(source.userId, it) }
}

/** Clears the update marks of the current user's shelf; runs on the calling thread. */
fun BookShelfDataRepository.clearUpdateMarks() = source.database.holder.database.bookDao().resetUpdateState(source.userId)

/** Deletes every bookmark of the current user in the book; runs the query on the calling thread. */
fun BookDataRepository.removeBookMark(bookId: Int) {
    val dao = sources.database.holder.database.bookmarkDao()
    dao.observeBookmarks(bookId, sources.userId).blockingFirst(emptyList()).forEach { dao.deleteBookmark(it.id) }
}

/** The other books of a book's author, a page at a time (pages count from 1). */
fun BookDataRepository.getSameAuthorBooks(bookId: String, page: Int): Single<SameAuthorBooks> =
    sources.network.api.fetchSameAuthorBooks(bookId.toInt(), page).compose(SingleErrorResolver())
        .map(SameAuthorBooksMapper)

/** Moves a shelf entry to [order]: a book by its tId, a folder entry (bookId 0 or below) by tId and folder name. */
fun BookShelfDataRepository.updateShelfBooks(isBook: Boolean, tId: String, order: Float, folderName: String) {
    val dao = source.database.holder.database.bookDao()
    if (isBook) {
        dao.updateBookOrder(order = order, tId = tId, userId = source.userId)
    } else {
        dao.updateFolderOrder(order = order, userId = source.userId, tId = tId, folderName = folderName)
    }
}

/** The graded recommendations of the shelf, one list over all grades, each book carrying its grade. */
fun BookShelfDataRepository.getShelfGradeBookList(): Single<List<ShelfGradeBook>> =
    getShelfGradeBook().map { grades ->
        grades.flatMap { (grade, books) ->
            books.map { ShelfGradeBook(it.id, it.id, it.name, it.intro, it.label, it.cover, grade) }
        }
    }

/** The shelf's newest recommendations under their title. */
fun BookShelfDataRepository.getShelfRecentCollect(): Single<RecentCollect> =
    source.network.api.fetchShelfNewestRecommend(source.cacheStore.getSection()).compose(SingleErrorResolver())
        .map { it.toDomain() }

/** Pushes the current user's shelf for [section] (bookshelf.sync) and stores the shelf it answers. */
fun BookShelfDataRepository.pushCloudBookShelf(section: String): Completable = pushCloudBookShelfAllWithResponse(section)
