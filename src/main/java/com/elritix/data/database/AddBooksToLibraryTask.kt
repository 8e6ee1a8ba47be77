/*
 * Puts each listed book on the user's shelf. A book with no extension row gets a new favorite row
 * with a descending order. A book that already has one only gets its time refreshed. Every book is
 * then passed to syncBookShelf.
 */
package com.elritix.data.database

import entity.BookExtensionEntity

/**
 * 加入书架，通过书籍ID
 */
class AddBooksToLibraryTask(
    private val provider: BalanceDao,
    private val userId: Int,
    private val bookIds: List<Int>
) : Runnable {
    override fun run() {
        bookIds.forEachIndexed { index: Int, bookId: Int ->
            val order = bookIds.size - index
            provider.holder.database.let {
                var extension = it.chapterDao().getExtension(userId, bookId)
                if (extension == null) {
                    extension = BookExtensionEntity()
                    extension.bookId = bookId
                    extension.uid = userId
                    extension.favorite = true
                    extension.order = order
                    it.chapterDao().insertExtension(extension)
                } else {
                    it.chapterDao()
                        .updateExtensionTime(userId, System.currentTimeMillis() / 1000L, bookId)
                }
                provider.syncBookShelf(userId, bookId, 0)
            }
        }
    }
}
