package util

import entity.ShelfOp

object Conversions {
    /** The shelf operations split into the books put on the shelf (op 0) and those taken off. */
    fun wrap(ops: List<ShelfOp>): Pair<List<ShelfOp>, List<ShelfOp>> = ops.partition { it.op == 0 }
}
