package com.elritix.data.database

/** The reading log of a book: the progress in its library row, which the history lists. */
class ReadLogDao(private val database: AppDatabase) {

    /** Takes the book off the user's reading history by clearing its progress. */
    fun delete(bookId: Int, userId: Int) {
        database.chapterDao().resetChapter(userId, bookId)
    }
}
