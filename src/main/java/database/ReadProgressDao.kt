package database

import entity.Download
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface ReadProgressDao {
    fun find(bookId: Int, chapterId: Int): Download

    fun observeByBook(bookId: Int): FlowableFlatMapMaybe<*, Download>

    fun observeProgress(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, Download>

    fun insert(entity: Download)

    fun delete(bookId: Int, chapterId: Int)

    fun getAll(bookId: Int): ArrayList<Download>

    /**
     * Order is bookId, chapterId, offset, paragraphId, t_m, pre; swapped Int arguments still
     * compile.
     */
    fun update(bookId: Int, chapterId: Int, offset: Int, paragraphId: Int, t_m: Long, pre: Int)
}
