/*
 * Merges a new shelf list into a user's stored shelf inside one transaction, and only when
 * shelfCount is 100 or less. Each new entry is inserted under the user's default folder, with
 * order and orderFile numbered past the current maxima. Stored books missing from the new list are
 * then moved after those, and normalizeOrder and flush run last.
 */
package com.elritix.data.database

import entity.BookInfo

/**
 * 迁移书架
 */
class BookShelfMigrationAction(
    private val shelfCount: Int,
    private val provider: BalanceDao,
    private val userId: Int,
    private val newBookShelfList: List<BookInfo>
) :
    (List<BookInfo>) -> Unit {
    override fun invoke(list: List<BookInfo>) {
        if (shelfCount <= 100) {
            val holder = provider.holder
            // Room rolls the transaction back if any step throws, so a failure leaves the stored
            // shelf as it was.
            holder.database.runInTransaction(Runnable {
                var maxOrderFile = holder.database.bookDao().getMaxOrderFile(userId)
                var maxOrder = holder.database.bookDao().getMaxOrder(userId)
                newBookShelfList.forEach {
                    // Incrementing before the insert starts numbering past the stored maximum:
                    // with maxOrder 5, two new entries get 6 and 7.
                    maxOrder++
                    maxOrderFile++
                    holder.database.bookDao().insert(
                        BookInfo(
                            userId,
                            it.chapterId,
                            it.chapterIndex,
                            it.readTime,
                            it.autoSubscribe,
                            it.readStatus,
                            it.lastChapterTitle,
                            it.bookType,
                            it.bookId,
                            it.bookName,
                            it.subClassName,
                            it.vertInfo,
                            badgeText = it.badgeText,
                            badgeColor = it.badgeColor,
                            tId = it.tId,
                            folderName = provider.defaultFolderName(userId),
                            orderFile = maxOrderFile,
                            order = maxOrder,
                            shelfType = it.shelfType,
                            updateTime = it.updateTime,
                            hasUpdate = it.hasUpdate
                        )
                    )
                }

                val allList = holder.database.bookDao().getAllBooks()
                if (!allList.isNullOrEmpty()) {
                    val delList = ArrayList<BookInfo>()
                    allList.forEach {
                        // A stored book is set aside when no entry in the new list has its bookId.
                        if (newBookShelfList.none { data -> data.bookId == it.bookId }) {
                            delList.add(it)
                        }
                    }
                    delList.forEach {
                        // Numbering carries on from the new entries, so after 6 and 7 the first
                        // leftover book gets 8.
                        maxOrder += 1
                        maxOrderFile += 1
                        holder.database.bookDao().updateOrder(userId, maxOrder, maxOrderFile, it.bookId)
                    }
                }

                holder.database.bookDao().normalizeOrder(userId)
                holder.database.bookDao().flush()
            })
        }
    }
}
