package database

import entity.Bookmark
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface ChapterStateDao {
    fun getStates(bookmark: Int, read: Int, last: Int): ArrayList<Bookmark>

    fun observeStates(bookId: Int, active: Int): FlowableFlatMapMaybe<*, Bookmark>

    fun insert(e: Bookmark)

    fun deleteByBookId(bookId: Int)

    fun deleteByChapterId(chapterId: Int)

    /**
     * Same order as getStates (book, read, last), then offset.
     */
    fun updateState(bookId: Int, read: Int, last: Int, offset: Int)
}
