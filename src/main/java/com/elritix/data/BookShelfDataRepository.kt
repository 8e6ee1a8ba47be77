/*
 * Keeps the user's bookshelf in step between the local database, reached through
 * source.database.holder.database, and the remote API. Reads return DAO Flowables keyed by
 * source.userId. Writes either call DAO methods directly or insert locally first and then tell the
 * backend. Cloud sync runs both ways: the pull inserts the server's items and then saves the
 * signature, and the push sends the local shelf and favorites and inserts the server's reply.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.reader.model.Book
import app.reader.model.BookShelf
import app.reader.model.MessageResult
import util.Conversions
import mapper.toRecentCollect
import cloud.CloudBookShelfItem
import com.elritix.data.network.model.CloudBookDataModel
import com.squareup.moshi.Types
import okhttp3.ResponseBody

class BookShelfDataRepository(val source: CoreStore) {

    /**
     * 1000 × 60 × 30 = 1,800,000 milliseconds.
     */
    val cacheDurationMillis: Long = 1000L * 60L * 30L // 30 min

    /**
     * The steps run in order: read the row, insert it, mark the shelf updated, then call
     * addToFavorite. A failed read or insert ends the chain before the backend is called.
     */
    fun addToDefaultLibrary(bookId: Int): Completable =
            bookShelfCallable(bookId, false)
                    .flatMap { bookShelf ->
                        source.database.holder.database.bookShelfAndFavoriteDao()
                                .insert(bookShelf)
                                .toSingleDefault(bookShelf)
                    }
                    .doOnSuccess { bookShelf -> source.database.markShelfUpdated(bookShelf) }
                    .flatMapCompletable {
                        source.network.api.addToFavorite(bookId, 1, source.getUserId())
                    }

    /**
     * fromCallable defers the query until subscription, and subscribeOn moves it to the IO
     * scheduler; a null result from the DAO would end this Single with an error.
     */
    fun bookShelfCallable(bookId: Int, fromAll: Boolean): Single<BookShelf> =
            Single.fromCallable {
                source.database.holder.database.bookShelfAndFavoriteDao()
                        .queryBookShelfByBookId(source.userId, bookId, fromAll)
            }.subscribeOn(Schedulers.io())

    /**
     * Each emitted list of rows is converted to BookShelf models, one per row, in the DAO's order.
     */
    fun getBookShelf(): Flowable<List<BookShelf>> =
            source.database.holder.database.bookShelfAndFavoriteDao()
                    .queryBookShelfList(source.userId)
                    .map { it.map { entity -> entity.toBookShelf() } }

    fun getBookShelfAll(): Flowable<List<app.reader.model.ExtendBookShelf>> =
            source.database.holder.database.bookShelfAndFavoriteDao()
                    .queryExtendBookShelfAll(source.userId)

    fun getBookCount(bookId: Int): Flowable<Int> =
            source.database.holder.database.bookDao().queryBookExistCount(bookId)

    fun getFavoriteBookShelf(bookId: Int): Flowable<ListResult<FavoriteBookShelf>> =
            source.database.holder.database.bookShelfAndFavoriteDao()
                    .queryFavoriteBookShelf(source.userId, bookId)
                    .map { ListResult(it) }

    fun getShelfGradeBook(): Single<Map<String, List<Book>>> =
            source.network.api.fetchGradedBooks(source.cacheStore.getSection()).compose(SingleErrorResolver())
                    .map { grades -> grades.mapValues { entry -> entry.value.map { book -> book.toBook() } } }

    fun getShelfRecentCollectBook(): Single<app.reader.model.RecentCollect> =
            source.network.api.fetchShelfNewestRecommend(source.cacheStore.getSection()).compose(SingleErrorResolver())
                    .map { it.toRecentCollect() }

    /**
     * Unlike the two reads above, no SingleErrorResolver is composed here, so errors reach the
     * subscriber unchanged; the reply's code goes through toInt.
     */
    fun markUnlikeRecommendBook(bookId: Int): Single<MessageResult> =
            source.network.api.dislikeBookGrade(bookId, source.cacheStore.getSection())
                    .map { MessageResult(it.code.toInt(), it.message) }

    fun updateBooksInShelf(folderName: String?, bookIds: Set<Int>, addNew: Boolean) {
        source.database.updateBooksInShelf(source.userId, addNew, folderName, bookIds)
    }

    /** Adds an empty folder [folderName] to the user's shelf. */
    fun addFolderName(folderName: String) = updateBooksInShelf(folderName, emptySet(), true)

    /** Renames the user's folder [name] to [newName], its books with it. */
    fun renameFolderName(name: String, newName: String) =
            source.database.holder.database.bookDao().renameFolder(source.userId, newName, name)

    /** Puts the book on the user's default shelf, locally and at the backend. */
    fun addToBookShelf(bookId: Int): Completable = addToDefaultLibrary(bookId)

    /** Moves a shelf row (a book, or a folder when [isBook] is false) to [order]. */
    fun updateShelfBooks(isBook: Boolean, tId: String, order: Float, folderName: String) {
        val dao = source.database.holder.database.bookDao()
        // Books are found by tId alone, and folders by tId together with folderName; the two DAO
        // methods take their arguments in different orders.
        if (isBook) dao.updateBookOrder(order, tId, source.userId) else dao.updateFolderOrder(order, source.userId, tId, folderName)
    }

    /**
     * A null signature is sent as an empty string. The signature is stored only once the insert
     * completes, so a failed insert leaves the stored one as it was.
     */
    fun pullCloudBookShelfAllWithResponse(time: Int, signature: String?): Completable =
            source.network.api.pullBookshelf(time, signature.orEmpty())
                    .map { response -> response.data }.compose(SingleErrorResolver())
                    .flatMapCompletable { cloudBookData ->
                        source.database.holder.database.bookShelfAndFavoriteDao()
                                .insert(cloudBookData.items.map { bookShelf -> bookShelf.toBookShelf(source.userId) })
                                .doOnComplete { source.cacheStore.setCloudBookSignature(signature) }
                    }

    fun pushCloudBookShelfAllWithResponse(signature: String?): Completable {
        // The flag is read from the key "uer_is_migration:" plus the user id, and defaults to
        // false.
        val migrated = source.cacheStore.getBoolean("uer_is_migration:" + source.userId, false)
        val userId = source.userId
        // Single.just takes a value that is already computed, so the query runs on the caller's
        // thread when this method is called, not on subscription. When both lists are empty, the
        // filter drops the value and no request is sent.
        return Single.just(Conversions.wrap(source.database.holder.database.bookDao()
                .queryBookShelfAndFavoriteRecent(userId)))
                .filter { pushCloudBookShelfAll ->
                    !(pushCloudBookShelfAll.first.isEmpty() && pushCloudBookShelfAll.second.isEmpty())
                }
                .flatMapSingleElement {
                    // Entries of the first list are sent with 0 as the second argument and carry
                    // the shelf row. Those of the second list use 1 and carry none. The third
                    // argument is 0 for both.
                    source.network.api.pushCloudShelfAll(
                            it.first.map { bookShelf -> FavoriteBody(bookShelf.bookId, 0, 0, bookShelf) },
                            it.second.map { bookShelf -> FavoriteBody(bookShelf.bookId, 1, 0) },
                            migrated,
                            signature)
                }
                .compose(SingleErrorResolver())
                .flatMapCompletable {
                    // The reply body is parsed through bookList, and its items are inserted under
                    // the current user id.
                    source.database.holder.database.bookShelfAndFavoriteDao()
                            .insert(it.bookList.map { book -> book.toBookShelf(source.userId) })
                }
    }

    /** bookshelf.pull's reply read with the app's Moshi (reading closes the body). */
    private val ResponseBody.data: CloudBookDataModel
        get() = source.cacheStore.moshiProvider.moshi().adapter(CloudBookDataModel::class.java)
                .fromJson(string()) ?: CloudBookDataModel()

    /** bookshelf.sync's reply, the user's stored shelf, read with the app's Moshi (reading closes the body). */
    private val ResponseBody.bookList: List<CloudBookShelfItem>
        get() = source.cacheStore.moshiProvider.moshi().adapter<List<CloudBookShelfItem>>(
                Types.newParameterizedType(List::class.java, CloudBookShelfItem::class.java))
                .fromJson(string()) ?: emptyList()
}
