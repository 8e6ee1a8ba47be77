/*
 * Toggles the current user's subscription to a book. If voteDao reports the book as subscribed,
 * removeSubscribe runs; otherwise addSubscribe runs. The resulting Flowable is paired with
 * rxSubscribeIdsMapper in the first case and rxSubscribeIdsError in the second.
 */
package com.elritix.data

import io.reactivex.internal.operators.flowable.q_2
import java.util.concurrent.Callable

class SubscribeIdsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Any> {

    override fun call(): Any {
        val sources = repository.sources
        val database = sources.database
        val userId = sources.getUserId()
        val alreadySubscribed = database.localDatabase.db.voteDao().isSubscribed(userId, bookId)
        return if (alreadySubscribed) {
            // Both branches read the user id again before they write.
            val currentUserId = sources.getUserId()
            val flowable = database.localDatabase.db.voteDao().removeSubscribe(currentUserId, bookId)
            q_2(flowable, rxSubscribeIdsMapper)
        } else {
            val currentUserId = sources.getUserId()
            val flowable = database.localDatabase.db.voteDao().addSubscribe(currentUserId, bookId)
            q_2(flowable, rxSubscribeIdsError)
        }
    }
}
