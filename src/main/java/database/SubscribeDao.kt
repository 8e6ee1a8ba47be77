package database

import entity.ReadingStatistic

interface SubscribeDao {
    /**
     * May return null, so check the result before calling update.
     */
    fun find(bookId: Int, chapterId: Int): ReadingStatistic?

    fun insert(e: ReadingStatistic)

    fun update(entity: ReadingStatistic)

    fun delete(bookId: Int, chapterId: Int)
}
