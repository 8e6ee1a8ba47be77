package database

import entity.Bookmark
import io.reactivex.Flowable

interface ChapterStateDao {
    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Bookmark>

    fun observeBookmarks(bookId: Int, userId: Int): Flowable<List<Bookmark>>

    fun insertBookmark(bookmark: Bookmark)

    fun updateUserId(userId: Int)

    fun deleteBookmark(id: Int)

    /**
     * chapterPosition first, then the same order as getBookmarks (chapter, book, user).
     */
    fun deleteBookmarkPosition(chapterPosition: Int, chapterId: Int, bookId: Int, userId: Int)
}
