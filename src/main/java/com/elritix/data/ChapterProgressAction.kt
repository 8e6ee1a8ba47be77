/*
 * Stores a chapter's reading progress in the current user's library row for the book when run.
 */
package com.elritix.data

import io.reactivex.functions.Action

/**
 * Stores the reading progress of a chapter; [extras] may carry "position", "index" and "title".
 */
class ChapterProgressAction(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val extras: Map<*, *>,
) : Action {
    override fun run() {
        val sources = repository.sources
        val dao = sources.database.holder.database.chapterDao()
        val userId = sources.userId
        // A book with no library row gets a new one for this user.
        val row = dao.getLibraryBook(userId, bookId) ?: entity.BookExtensionEntity(bookId = bookId, uid = userId)
        // An extra that is absent or of the wrong type keeps the row's stored value; readTime is
        // always set to now.
        dao.insert(
            row.copy(
                chapterId = chapterId,
                chapterPosition = (extras["position"] as? Number)?.toInt() ?: row.chapterPosition,
                indexPosition = (extras["index"] as? Number)?.toInt() ?: row.indexPosition,
                chapterTitle = extras["title"] as? String ?: row.chapterTitle,
                readTime = System.currentTimeMillis()
            )
        )
    }
}
