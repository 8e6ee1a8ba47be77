/*
 * Reconciles a user's stored shelf with the list couldShelf. invoke collects stored books whose
 * bookId is missing from couldShelf, reads the shelf count and the current order maxima, and runs
 * UpdateBookShelfTask in a transaction. The task removes absent books and folders, pushes the
 * missing books past the maxima, normalizes and flushes, then updates or inserts every couldShelf
 * entry. The maxima live in Ref.FloatRef boxes so that every increment during the task continues
 * one running sequence.
 */
package com.elritix.data.database

import entity.BookInfo
import kotlin.jvm.internal.Ref

/**
 * 更新书架信息
 */
class UpdateBookShelfInfoAction(
    private val provider: BalanceDao,
    private val userId: Int,
    private val couldShelf: List<BookInfo>
) : (List<BookInfo>) -> Boolean {
    /**
     * Returns true when at least one stored book is absent from couldShelf, whether or not the
     * task passed its count check.
     */
    override fun invoke(it: List<BookInfo>): Boolean {

        val bookDao = provider.holder.database.bookDao()
        val delList = ArrayList<BookInfo>()

        // Every row from getAllBooks whose bookId has no match in couldShelf goes into delList.
        bookDao.getAllBooks().forEach { os ->
            if (couldShelf.none { data -> data.bookId == os.bookId }) delList.add(
                os
            )
        }
        // A null count becomes 0, which still passes the task's check of 100 or less.
        val count = bookDao.getShelfCount(userId) ?: 0
        // The boxes are shared with the task, so increments made while moving old books carry over
        // to the numbers given to new entries.
        val maxOrderFile = Ref.FloatRef()
        maxOrderFile.element = bookDao.getMaxOrderFile(userId)
        val maxOrder = Ref.FloatRef()
        maxOrder.element = bookDao.getMaxOrder(userId)
        // Room rolls back every removal, update and insert below if any of them throws.
        provider.holder.database.runInTransaction(
            UpdateBookShelfTask(
                count,
                provider,
                userId,
                delList,
                couldShelf,
                maxOrder,
                maxOrderFile
            )
        )
        return delList.isNotEmpty()
    }

    /**
     * Runnable wrapper that lets the shelf update be passed to runInTransaction; run just forwards
     * the captured values to updateShelf.
     */
    private class UpdateBookShelfTask(
        private val count: Int,
        private val provider: BalanceDao,
        private val userId: Int,
        private val needMigrateBook: List<BookInfo>,
        private val couldShelf: List<BookInfo>,
        private val maxOrder: Ref.FloatRef,
        private val maxOrderFile: Ref.FloatRef
    ) : Runnable {


        override fun run() {
            updateShelf(
                count,
                provider,
                userId,
                needMigrateBook,
                couldShelf,
                maxOrder,
                maxOrderFile
            )
        }

        companion object {
            /**
             * 更新书架数据
             */
            private fun updateShelf(
                count: Int,
                provider: BalanceDao,
                userId: Int,
                needMigrateBook: List<BookInfo>,
                couldShelf: List<BookInfo>,
                maxOrder: Ref.FloatRef,
                maxOrderFile: Ref.FloatRef
            ) {
                // When count is above 100 the whole update is skipped.
                if (count <= 100) {
                    val holder = provider.holder
                    val shelfDao = holder.database.bookDao()
                    val currentShelf = shelfDao.getShelfBooks(userId)
                    // Removes stored books with a positive bookId that couldShelf lacks. It also
                    // removes folders (bookId 0, non-empty folderName, shelfType below 2) whose
                    // name matches no couldShelf tId. Other entries are left alone.
                    currentShelf.forEach { os ->
                        if (os.bookId > 0) {
                            if (couldShelf.none { data -> data.bookId == os.bookId }) {
                                shelfDao.removeFromShelf(userId, os.bookId)
                            }
                        } else if (os.bookId == 0 && os.folderName.isNotEmpty() && os.shelfType < 2) {
                            if (couldShelf.none { data -> data.tId == os.folderName }) {
                                shelfDao.removeFolder(userId, os.folderName)
                            }
                        }
                    }

                    holder.database.run {
                        // Books missing from couldShelf are moved after the current maxima: with
                        // maxOrder 10, two such books get 11 and 12.
                        if (needMigrateBook.isNotEmpty()) {
                            needMigrateBook.forEach {
                                maxOrder.element += 1
                                maxOrderFile.element += 1
                                bookDao().updateOrder(
                                    userId,
                                    maxOrder.element,
                                    maxOrderFile.element,
                                    it.bookId
                                )
                            }
                        }
                        bookDao().normalizeOrder(userId)
                        bookDao().flush()
                    }


                    (if (couldShelf.size > 1) couldShelf.reversed() else couldShelf).forEach { os ->
                        if (os.bookId > 0) {
                            // The stored row is looked up by the book id as a string.
                            val bookShelf = shelfDao.findByBookId(userId, os.bookId.toString())
                            if (bookShelf != null) {
                                // True only when the incoming value is larger, for example 0
                                // stored and 1 incoming.
                                val autoSubscribeChange =
                                    bookShelf.autoSubscribe < os.autoSubscribe
                                // Needs both a newer readTime and a different readStatus; a newer
                                // time with the same status does not count.
                                val updateChange =
                                    os.readTime > bookShelf.readTime && os.readStatus != bookShelf.readStatus
                                // A stored hasUpdate of true stays true whatever the incoming data
                                // says.
                                var hasUpdate = updateChange || bookShelf.hasUpdate || autoSubscribeChange

                                // Any difference in these fields replaces the stored values with
                                // the incoming ones. chapterIndex is copied but not compared, so a
                                // change there alone leaves the row as stored.
                                if (bookShelf.bookType != os.bookType
                                    || bookShelf.bookName != os.bookName
                                    || bookShelf.lastChapterTitle != os.lastChapterTitle
                                    || bookShelf.readStatus != os.readStatus
                                    || bookShelf.readTime != os.readTime
                                    || bookShelf.vertInfo != os.vertInfo
                                    || bookShelf.orderFile != os.orderFile
                                    || bookShelf.order != os.order
                                    || bookShelf.shelfType != os.shelfType
                                    || bookShelf.folderName != os.folderName
                                    || bookShelf.badgeText != os.badgeText
                                    || bookShelf.badgeColor != os.badgeColor
                                    || bookShelf.autoSubscribe != os.autoSubscribe
                                ) {
                                    // The old row is deleted before its fields are overwritten,
                                    // and the updated object is inserted again further down.
                                    shelfDao.removeFromShelf(userId, bookShelf.bookId)
                                    bookShelf.tId = os.tId
                                    bookShelf.bookId = os.bookId
                                    bookShelf.order = os.order
                                    bookShelf.folderName = os.folderName
                                    bookShelf.orderFile = os.orderFile
                                    bookShelf.readStatus = os.readStatus
                                    bookShelf.lastChapterTitle = os.lastChapterTitle
                                    bookShelf.readTime = os.readTime
                                    bookShelf.shelfType = os.shelfType
                                    bookShelf.bookName = os.bookName
                                    bookShelf.vertInfo = os.vertInfo
                                    bookShelf.userId = userId
                                    bookShelf.bookType = os.bookType
                                    bookShelf.badgeText = os.badgeText
                                    bookShelf.badgeColor = os.badgeColor
                                    bookShelf.autoSubscribe = os.autoSubscribe
                                    bookShelf.chapterIndex = os.chapterIndex

                                }
                                // When the entry is marked updated, the syncDao row for that book
                                // is deleted if one exists.
                                if (hasUpdate) {
                                    val book =
                                        holder.database.syncDao().getById(os.bookId.toInt())
                                    book?.let {
                                        holder.database.syncDao().deleteById(it.bookId)
                                    }
                                }
                                // The flag and the row are written in both the changed and
                                // unchanged cases.
                                bookShelf.hasUpdate = hasUpdate
                                shelfDao.insert(bookShelf)
                            } else {
                                // A book not yet stored is appended after the running maxima. It
                                // gets its bookId as tId, the user's default folder when none is
                                // given, and the current time in seconds.
                                maxOrder.element += 1
                                maxOrderFile.element += 1
                                shelfDao.insert(
                                    BookInfo(
                                        userId = userId,
                                        chapterId = os.chapterId,
                                        chapterIndex = os.chapterIndex,
                                        readTime = os.readTime,
                                        autoSubscribe = os.autoSubscribe,
                                        readStatus = os.readStatus,
                                        lastChapterTitle = os.lastChapterTitle,
                                        bookType = os.bookType,
                                        bookId = os.bookId,
                                        bookName = os.bookName,
                                        vertInfo = os.vertInfo,
                                        badgeText = os.badgeText,
                                        badgeColor = os.badgeColor,
                                        tId = os.bookId.toString(),
                                        folderName = if (os.folderName.isEmpty()) provider.defaultFolderName(
                                            userId
                                        ) else os.folderName,
                                        orderFile = maxOrderFile.element,
                                        order = maxOrder.element,
                                        shelfType = os.shelfType,
                                        updateTime = System.currentTimeMillis() / 1000L
                                    )
                                )
                            }
                        } else {
                            // Entries without a positive bookId are looked up by tId; an existing
                            // one only takes the incoming order and shelfType.
                            val folder = shelfDao.findByTid(userId, os.tId)
                            if (folder != null) {
                                folder.order = os.order
                                folder.shelfType = os.shelfType
                                shelfDao.insert(folder)
                            } else {
                                // A new entry here advances only maxOrder, not maxOrderFile, and
                                // uses its tId as its folder name.
                                maxOrder.element += 1
                                shelfDao.insert(
                                    BookInfo(
                                        userId = userId,
                                        tId = os.tId,
                                        folderName = os.tId,
                                        order = maxOrder.element,
                                        shelfType = os.shelfType,
                                        updateTime = System.currentTimeMillis() / 1000L
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
