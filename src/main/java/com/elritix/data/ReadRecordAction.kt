package com.elritix.data

import entity.HistoryOp
import io.reactivex.functions.Action

/**
 * Records that the user read [chapterId] of the book: the history op the cloud sync pushes and
 * the progress in the book's library row.
 */
class ReadRecordAction(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val sourceName: String,
    private val position: Int,
    private val sectionId: Int?,
) : Action {
    override fun run() {
        val sources = repository.sources
        val userId = sources.userId
        val database = sources.database.holder.database
        database.historyOpDao().insert(HistoryOp(null, userId, bookId, chapterId, (System.currentTimeMillis() / 1000L).toInt()))
        val dao = database.chapterDao()
        val row = dao.getLibraryBook(userId, bookId) ?: entity.BookExtensionEntity(bookId = bookId, uid = userId)
        dao.insert(row.copy(chapterId = chapterId, chapterPosition = position, readTime = System.currentTimeMillis()))
    }
}
