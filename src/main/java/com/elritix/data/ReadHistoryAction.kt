package com.elritix.data

/**
 * Action for a book of [BookDataRepository]: marks it deleted in the sync DAO and
 * read in the history DAO for the current user.
 */
class ReadHistoryAction(
    val repository: BookDataRepository,
    val bookId: Int,
) : io.reactivex.functions.Action {

    override fun run() {
        val repository = repository
        val sources = repository.sources
        val database = sources.database
        val userId = sources.getUserId()

        val holder = database.holder
        val syncDao = holder.database.syncDao()
        // If markDeleted throws, markRead does not run.
        syncDao.markDeleted(bookId)

        val historyDao = holder.database.bookDao()
        // The history mark is per user, the sync mark per book only.
        historyDao.resetUpdateState(bookId, userId)
    }
}
