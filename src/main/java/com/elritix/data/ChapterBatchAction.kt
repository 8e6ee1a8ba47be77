package com.elritix.data

import entity.SubscribeEntity
import io.reactivex.functions.Action

/** After the whole book was bought, stores it as subscribed in full for the current user. */
class ChapterBatchAction(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Action {
    override fun run() {
        val sources = repository.sources
        val userId = sources.userId
        val dao = sources.database.holder.database.subscriptionDao()
        dao.deleteByBook(bookId, userId)
        dao.insert(SubscribeEntity(bookId, 0, userId, true))
    }
}
