package database

import entity.ShelfOp

interface BookmarkDao {
    /**
     * Writes ShelfOp entities; updateFlag and delete address rows by int only.
     */
    fun insert(entity: ShelfOp)

    fun updateFlag(bookId: Int, diff: Int)

    fun delete(favorite: Int)
}
