/*
 * Action that stores the reading progress map for one book and chapter in cacheStore, stamped with
 * the current time in milliseconds and the current user id.
 */
package com.elritix.data

class ReadingDataSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val progressData: Map<String, Any>,
) : io.reactivex.functions.Action {

    override fun run() {
        val sources = repository.sources
        sources.cacheStore.saveReading(
            bookId,
            chapterId,
            progressData,
            System.currentTimeMillis(),
            sources.getUserId(),
        )
    }
}
