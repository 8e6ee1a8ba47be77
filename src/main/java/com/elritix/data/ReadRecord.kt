package com.elritix.data

/** Where the user stands in a book: the chapter and the offset in it. */
data class ReadRecord(
    val bookId: Int,
    val chapterId: Int,
    val offset: Int
)
