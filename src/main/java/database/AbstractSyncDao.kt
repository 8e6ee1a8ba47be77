/*
 * Merges incoming book entities into stored rows one at a time. Each entity is looked up by
 * bookId. If its update time matches the stored row, it is skipped. Otherwise it is written
 * through insertEntity, keeping the stored createTime, and books not yet stored are inserted as
 * they are.
 */
package database

import entity.BookEntity

abstract class AbstractSyncDao {
    open fun syncEntities(entities: ArrayList<BookEntity>, isMine: Boolean) {
        entities.forEach { e ->
            getById(e.bookId)
                    ?.also { o ->
                        when {
                            // Equal update times leave the stored row untouched, even if other
                            // fields differ.
                            e.bookUpdateTime == o.bookUpdateTime -> {
                                // unchanged
                            }
                            // For own books, bookUpdateState is true when the incoming time is
                            // newer and lastChapterId changed, e.g. time 200 vs 100 with chapter 9
                            // vs 8. A stored true flag stays true.
                            isMine -> {
                                insertEntity(
                                    e.copy(
                                        createTime = o.createTime,
                                        bookUpdateState = e.bookUpdateTime > o.bookUpdateTime && e.lastChapterId != o.lastChapterId || o.bookUpdateState))
                            }
                            else -> {
                                // Other books keep only createTime from the stored row, and
                                // bookUpdateState comes from the incoming entity.
                                insertEntity(
                                    e.copy(
                                        createTime = o.createTime))
                            }
                        }
                    }
                    ?: insertEntity(e)
        }
    }

    abstract fun getByIds(ids: IntArray): ArrayList<BookEntity>

    abstract fun getById(id: Int): BookEntity?

    abstract fun insertEntity(entity: BookEntity)

    abstract fun deleteById(id: Int)

    abstract fun markDeleted(id: Int)

    abstract fun updateProgress(id: Int, chapterId: Int, position: Int, chapterTitle: String, time: Long)
}
