package database

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import entity.BookEntity

interface ParagraphDao {
    /**
     * Streams changes; getAll is a one-shot list for the same bookId.
     */
    fun observeAll(bookId: Int): FlowableFlatMapMaybe<*, BookEntity>

    fun getAll(bookId: Int): ArrayList<BookEntity>

    fun observeByChapter(bookId: Int, chapterId: Int): FlowableFlatMapMaybe<*, BookEntity>
}
