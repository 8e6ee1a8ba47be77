package util

import app.reader.model.BookShelf
import entity.ShelfOp

object Conversions {
    /** The shelf push's two lists, the books on the shelf and those taken off, as the query splits them. */
    fun wrap(shelf: Pair<List<BookShelf>, List<ShelfOp>>): Pair<List<BookShelf>, List<ShelfOp>> = shelf
}
