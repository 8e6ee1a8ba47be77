package database

import entity.ShelfOp

interface BookmarkDao {
    /**
     * Writes ShelfOp entities; deleteUpTo and assignUid address rows by int only.
     */
    fun insert(shelfOp: ShelfOp)

    fun deleteUpTo(id: Int, uid: Int)

    fun assignUid(uid: Int)
}
