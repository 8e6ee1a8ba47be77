/*
 * When run, it clears the book history, then deletes the given book ids from the shelf for the
 * current user in the database.
 */
package com.elritix.data

import io.reactivex.functions.Action

internal class DeleteBooksAction(
    private val repository: BookDataRepository,
    private val shelfId: Int,
    private val bookIds: IntArray,
) : Action {
    @Throws(Exception::class)
    override fun run() {

        val sources = repository.sources

        sources.clearBookHistory()
        sources.database.deleteBooks(sources.getUserId(), shelfId, bookIds)
    }
}
