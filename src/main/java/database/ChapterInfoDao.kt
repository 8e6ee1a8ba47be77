/*
 * Declares three per-book queries returning FlowableFlatMapMaybe of BookInfo, one also taking a
 * chapterId.
 */
package database

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import entity.BookInfo

interface ChapterInfoDao {
    fun observeAll(bookId: Int): FlowableFlatMapMaybe<*, BookInfo>

    fun observeFirst(bookId: Int): FlowableFlatMapMaybe<*, BookInfo>

    fun observeRange(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, BookInfo>
}
