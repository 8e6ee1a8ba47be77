package com.elritix.data

import app.reader.model.BookExtension
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BalanceDao
import com.elritix.data.database.BookStatusDao
import com.elritix.data.database.BrowseRecordDao
import com.elritix.data.database.ReadLogDao
import com.elritix.data.database.SubscriptionDao
import com.elritix.data.network.model.ReadLogItemModel
import com.tencent.mmkv.MMKV
import database.AbstractSyncDao
import database.BookDaoImpl2
import entity.BookEntity
import entity.BookExtensionEntity
import entity.SubscribeEntity
import mapper.toDomain

fun AppDatabase.bookStatusDao(): BookStatusDao = BookStatusDao(this)

fun AppDatabase.subscriptionDao(): SubscriptionDao = SubscriptionDao(this)

fun AppDatabase.readLogDao(): ReadLogDao = ReadLogDao(this)

fun AppDatabase.browseRecordDao(): BrowseRecordDao = BrowseRecordDao(this)

/** The cached chapter list of a book, one store per book. */
fun CacheClient.chapterCache(bookId: Int): MMKV = MMKV.mmkvWithID("chapter_list_$bookId")

/** The cached chapter contents of a book, keyed by chapter id, one store per book. */
fun CacheClient.contentCache(bookId: Int): MMKV = MMKV.mmkvWithID("chapter_content_$bookId")

/** Stores the single chapters the user bought of a book. */
fun BalanceDao.saveSubscribedChapters(userId: Int, bookId: Int, chapterIds: List<Int>) {
    holder.database.subscriptionDao().insertAll(chapterIds.map { SubscribeEntity(bookId, it, userId, false) })
}

/** The user's reading state of a book, or null while the book has no library row. */
fun BalanceDao.bookExtension(bookId: Int, userId: Int): BookExtension? =
    holder.database.chapterDao().getLibraryBook(userId, bookId)?.toDomain()

/** The book table's sync DAO, which stores pulled books over the stored ones. */
fun AppDatabase.syncDao(): AbstractSyncDao = BookDaoImpl2(this)

/**
 * Stores the books through the book table's sync DAO; with [updateCheck] a book whose newer
 * version changed its latest chapter is marked as updated.
 */
fun BalanceDao.saveShelfBooks(books: List<BookEntity>, updateCheck: Boolean) {
    holder.database.syncDao().syncEntities(ArrayList(books), updateCheck)
}

/** Stores where the reader stands in a book: the chapter, the position in it and the page index. */
fun BalanceDao.updateReadProgress(bookId: Int, userId: Int, chapterId: Int, position: Int, progress: Int) {
    val dao = holder.database.chapterDao()
    val row = dao.getLibraryBook(userId, bookId) ?: BookExtensionEntity(bookId = bookId, uid = userId)
    dao.insert(
        row.copy(chapterId = chapterId, chapterPosition = position, indexPosition = progress, readTime = System.currentTimeMillis())
    )
}

/** The reading time of [date] not reported yet goes back to zero once reported. */
fun BalanceDao.resetReadingTime(bookId: Int, date: Int, userId: Int) {
    holder.database.readingStatisticDao().resetPendingTime(userId, date)
}

/**
 * Writes the pulled cloud history into the user's library rows, each at the chapter it names, but
 * where the device has read the book since; the cloud's time (seconds) is kept in milliseconds, as
 * the reader keeps it.
 */
fun BalanceDao.saveHistories(page: PaginationModel<ReadLogItemModel>, userId: Int) {
    val dao = holder.database.chapterDao()
    holder.database.runInTransaction {
        page.data.forEach { item ->
            val row = dao.getLibraryBook(userId, item.bookId) ?: BookExtensionEntity(bookId = item.bookId, uid = userId)
            if (row.readTime > item.readTime * 1000) return@forEach
            dao.insert(row.copy(chapterId = item.chapterId, chapterTitle = item.chapterName, readTime = item.readTime * 1000))
        }
    }
}

/** The section the check-in dialog is asked for. */
fun com.elritix.data.cache.CacheStore.checkInId(): Int = getSection()

fun ApiComponent.getUserId(): Int = userId

/** When the account was registered, in milliseconds. */
val app.reader.model.UserInfo.createTime: Long get() = regTime * 1000L
