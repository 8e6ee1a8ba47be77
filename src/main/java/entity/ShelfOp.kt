package entity

/**
 * Row of the shelf_op table. A null id is stored as NULL, so the database assigns one.
 */
data class ShelfOp(
    @JvmField val id: Long?,
    @JvmField val bookId: Int,
    @JvmField val uid: Int,
    @JvmField val op: Int
)
