package database

import entity.BookExtensionEntity

interface ChapterDao {
    fun getLibraryBook(uid: Int, bookId: Int): BookExtensionEntity?

    fun insert(entity: BookExtensionEntity)

    fun setFirstChapterId(firstChapterId: Int, bookId: Int)

    fun resetChapter(uid: Int, bookId: Int)

    fun deleteInvalidUid()

    fun reassignUid(uid: Int)

    fun setFavorite(uid: Int, favTime: Long, bookId: Int)

    /**
     * autoSubscribe is passed explicitly, so the same call can set the flag or clear it.
     */
    fun setAutoSubscribe(uid: Int, bookId: Int, autoSubscribe: Boolean)
}
