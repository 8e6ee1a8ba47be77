/*
 * Applies the cloud shelf list to local data for a user. For each entry it makes sure the book
 * extension row is favorited and matches the cloud finished, favTime and badge values. It then
 * copies the cloud update fields onto the book row if one exists. Book ids with no local book row
 * are added to the caller's rest set.
 */
package com.elritix.data.database

import entity.BookExtensionEntity
import entity.Info

class CloudShelfSyncTask(
    val owner: BalanceDao,
    cloudShelf: ArrayList<Info>,
    val userId: Int,
    rest: LinkedHashSet<Int>
) : Runnable {
    val cloudShelf: List<Info> = cloudShelf
    val rest: MutableSet<Int> = rest

    override fun run() {
        val userId = userId
        val owner = owner
        val cloudShelf = cloudShelf
        val rest = rest
        val bookDao = owner.dataSource.database.bookDao()
        val chapterDao = owner.dataSource.database.bookExtensionDao()
        // i counts entries in list order, giving idx 0 for the first entry, 1 for the second, and
        // so on.
        var i = 0
        cloudShelf.forEach {
            val idx = i++
            val extend = chapterDao.find(userId, it.bookId)
            if (extend == null) {
                // Earlier entries of the cloud shelf get a more recent read time
                chapterDao.save(
                    BookExtensionEntity(
                        bookId = it.bookId,
                        readTime = System.currentTimeMillis() / 1000 - idx,
                        favorite = true,
                        favTime = it.favTime,
                        finished = it.finished,
                        uid = userId,
                        badgeText = it.badgeText,
                        badgeColor = it.badgeColor
                    )
                )
            } else if (
                !(extend.favorite && extend.finished == it.finished &&
                        extend.favTime == it.favTime &&
                        extend.badgeColor == it.badgeColor &&
                        extend.badgeText == it.badgeText)
            ) {
                // This runs only when the row is unfavorited or finished, favTime or a badge field differs; favorite ends up
                // true in both branches.
                extend.finished = it.finished
                extend.favorite = true
                extend.favTime = it.favTime
                extend.uid = userId
                extend.badgeText = it.badgeText
                extend.badgeColor = it.badgeColor
                chapterDao.save(extend)
            }
            // The book itself is looked up separately from its extension row; an extension row may
            // exist without a book row.
            val book = bookDao.findById(it.bookId)
            if (book != null) {
                // The update flag becomes true only if the cloud update time is newer and the
                // chapter count differs, and it stays true once set; for example, cloud time 200
                // against local 100, with 50 chapters against 48, gives true.
                val bookUpdateTime = it.bookUpdateTime > book.bookUpdateTime && it.chapterCount != book.chapterCount || book.bookUpdateState
                bookDao.update(
                    book.copy(
                        bookStatus = it.bookStatus,
                        lastChapterId = it.lastChapterId,
                        lastChapterTitle = it.lastChapterTitle,
                        bookUpdateTime = it.bookUpdateTime,
                        bookUpdateState = bookUpdateTime,
                        bookUpdate = it.bookUpdate,
                        chapterCount = it.chapterCount,
                        lastSyncTime = System.currentTimeMillis() / 1000
                    )
                )
            } else {
                // Books missing locally are collected in rest and are not created here.
                rest.add(it.bookId)
            }
        }
    }
}
