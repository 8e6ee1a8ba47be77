package com.elritix.data

/** One book of a cloud shelf push: [op] 0 puts it on the shelf, 1 takes it off. */
data class FavoriteBody(
    val bookId: Int,
    val op: Int,
    val top: Int
)
