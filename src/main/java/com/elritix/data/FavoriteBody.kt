package com.elritix.data

import app.reader.model.BookShelf

/**
 * One book of a cloud shelf push: [op] 0 puts it on the shelf, 1 takes it off; [shelf] is the
 * device's row of a book on the shelf, whose collection and order go with it.
 */
data class FavoriteBody(
    val bookId: Int,
    val op: Int,
    val top: Int,
    val shelf: BookShelf? = null
)
