/*
 * Returns the keys held in one book's chapter cache as a sorted set, and a null key array gives an
 * empty set.
 */
package com.elritix.data

import com.elritix.data.cache.client

internal class CachedChapterIdsProvider(
    private val repository: BookDataRepository,
    private val bookId: Int
) : () -> Set<String> {

    override fun invoke(): Set<String> {
        val keys = repository.sources.cacheStore.client.chapterCache(bookId).allKeys()
        // Keys sort as strings, so "10" comes before "9".
        return (keys ?: emptyArray()).toSortedSet()
    }
}
