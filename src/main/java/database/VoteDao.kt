/*
 * Per-chapter SubscribeEntity storage keyed by bookId and chapterId, with streamed queries, single
 * and bulk insert, delete and an existence check.
 */
package database

import entity.SubscribeEntity
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface VoteDao {
    fun observeVote(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, SubscribeEntity>

    fun insert(entity: SubscribeEntity)

    fun insertAll(e: ArrayList<SubscribeEntity>)

    fun observeCount(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, SubscribeEntity>

    fun deleteVote(bookId: Int, chapterId: Int)

    fun exists(bookId: Int, item: Int): Boolean
}
