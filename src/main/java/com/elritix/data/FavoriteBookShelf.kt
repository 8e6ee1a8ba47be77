package com.elritix.data

/** A shelf row of a book of the user's: the folder it is in ("" for none). */
data class FavoriteBookShelf(
    val bookId: Int,
    val userId: Int,
    val folderName: String
)
