package database

import entity.BookExtensionEntity

interface ChapterDao {
    fun find(bookId: Int, chapterId: Int): BookExtensionEntity

    fun insert(e: BookExtensionEntity)

    fun updateFlag(bookId: Int, chapterId: Int)

    fun updateOrder(bookId: Int, chapterId: Int)

    fun clear()

    fun deleteByBookId(bookId: Int)

    fun updateTime(bookId: Int, time: Long, chapterId: Int)

    /**
     * downloaded is passed explicitly, so the same call can mark a chapter or clear it.
     */
    fun updateDownloaded(bookId: Int, chapterId: Int, downloaded: Boolean)
}
