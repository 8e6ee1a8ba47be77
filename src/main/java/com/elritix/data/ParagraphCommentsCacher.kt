/*
 * Caches a Map<String, Int> for the book and chapter fixed at construction. It acts as a
 * one-argument callback that forwards the map to the repository's cache store.
 */
package com.elritix.data

internal class ParagraphCommentsCacher(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (Map<String, Int>) -> Unit {
    /**
     * The current time and cacheDuration() are taken on each call, not at construction.
     */
    override fun invoke(it: Map<String, Int>) {
        repository.sources.cacheStore.cacheParagraphComments(
            bookId, chapterId, it, System.currentTimeMillis(), repository.sources.cacheDuration()
        )
    }
}
