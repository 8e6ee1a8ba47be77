/*
 * Records progress for a chapter index for the current user: it clears the book history, then
 * deletes that user's row for the index from the vote DAO and inserts a new ChapterProgressItem.
 */
package com.elritix.data

import entity.ChapterProgressItem
import io.reactivex.functions.Action

internal class SaveChapterProgressAction(
    private val repository: BookDataRepository,
    private val chapterIndex: Int,
) : Action {
    @Throws(Exception::class)
    override fun run() {

        val sources = repository.sources

        sources.clearBookHistory()
        val userId = sources.getUserId()
        sources.database.source.db.voteDao().let { dao ->
            dao.delete(chapterIndex, userId)
            dao.insert(ChapterProgressItem(chapterIndex, 0, userId, true))
        }
    }
}
