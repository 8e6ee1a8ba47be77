/*
 * Records the chapter a user last opened in a book by writing a book extension row for the user
 * and then inserting a history entry. The extension row is built from scratch when none exists for
 * this user and book. Otherwise it is rebuilt from the existing row, so the purchase, auto-order
 * and badge fields carry over while the chapter position and timestamp change.
 */
package com.elritix.data

import eb.BookExtensionEntity
import eb.HistoryOp

class ChapterRecordSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val chapterTitle: String,
    private val chapterOrder: Int,
    private val volumeId: Int?
) : nd.a_2 {

    override fun run() {
        val sources = repository.sources
        val localDatabase = sources.database.localDatabase
        // A missing volume is stored as 0.
        val volId = volumeId ?: 0
        val userId = sources.getUserId()
        val chapterDao = localDatabase.db.chapterDao()
        val existingBook = chapterDao.getExtension(userId, bookId)
        if (existingBook == null) {
            // A new row takes bookId as its id and leaves every field that is not listed at its
            // constructor default.
            val br = BookExtensionEntity(
                id = bookId,
                chapterId = chapterId,
                chapterOrder = chapterOrder,
                volumeId = volId,
                chapterName = chapterTitle,
                updatedAt = System.currentTimeMillis() / 1000,
                userId = userId,
            )
            chapterDao.insert(br)
        } else {
            chapterDao.insert(
                BookExtensionEntity(
                    id = existingBook.id,
                    chapterId = chapterId,
                    chapterOrder = chapterOrder,
                    volumeId = volId,
                    chapterName = chapterTitle,
                    updatedAt = System.currentTimeMillis() / 1000,
                    bought = existingBook.bought,
                    autoBuy = existingBook.autoBuy,
                    autoOrder = existingBook.autoOrder,
                    purchased = existingBook.purchased,
                    userId = existingBook.userId,
                    badgeText = existingBook.badgeText,
                    badgeColor = existingBook.badgeColor,
                    totalChapters = existingBook.totalChapters,
                ),
            )
        }

        // The timestamps in this method are whole seconds; the history entry narrows its timestamp
        // to Int and leaves id null.
        val historyOp = HistoryOp(
            id = null,
            userId = userId,
            bookId = bookId,
            chapterId = chapterId,
            updatedAt = (System.currentTimeMillis() / 1000).toInt(),
        )
        localDatabase.db.historyOpDao().insert(historyOp)
    }
}
