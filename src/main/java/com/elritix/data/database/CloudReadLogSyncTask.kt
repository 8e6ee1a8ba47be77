/*
 * Merges cloud reading-log entries into the user's local book extension rows, creating rows that
 * are missing and overwriting reading progress on rows that exist. Each processed book id is added
 * to the caller's rest set, which the caller passes in and keeps.
 */
package com.elritix.data.database

import entity.BookExtensionEntity
import entity.ReadLog

class CloudReadLogSyncTask(
    val owner: BalanceDao,
    cloudReadLog: ArrayList<ReadLog>,
    val userId: Int,
    rest: LinkedHashSet<Int>
) : Runnable {
    val cloudReadLog: List<ReadLog> = cloudReadLog
    val rest: MutableSet<Int> = rest

    override fun run() {
        val userId = userId
        val owner = owner
        val cloudReadLog = cloudReadLog
        val rest = rest
        val chapterDao = owner.dataSource.database.chapterDao()
        cloudReadLog.forEach {
            val extend = chapterDao.getLibraryBook(userId, it.bookId)
            // A book with no local row gets a new one; it is marked as not favorited, because the
            // read log carries no shelf state.
            if (extend == null) {
                chapterDao.insert(
                    BookExtensionEntity(
                        bookId = it.bookId,
                        chapterId = it.chapterId,
                        indexPosition = maxOf(it.chapterPosition - 1, 0),
                        chapterTitle = it.chapterTitle,
                        readTime = it.readTime,
                        favorite = false,
                        uid = userId
                    )
                )
            } else {
                extend.chapterId = it.chapterId
                extend.chapterTitle = it.chapterTitle
                // Chapter positions become zero-based and never go below 0: a position of 1 gives
                // 0, and a position of 0 also gives 0.
                extend.indexPosition = maxOf(it.chapterPosition - 1, 0)
                extend.readTime = it.readTime
                extend.uid = userId
                // insert is called with the existing row as well, so the same call covers both new
                // and updated rows.
                chapterDao.insert(extend)
            }
            // Every book in the log is added to rest, whether its row was inserted or updated.
            rest.add(it.bookId)
        }
    }
}
