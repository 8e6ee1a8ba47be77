/*
 * Caches a received hot-word array, as a list, under the handler's fixed section.
 */
package com.elritix.data

internal class SearchHotWordHandler(
    private val repository: SearchDataRepository,
    private val section: Int
) : (Array<String>) -> Unit {
    override fun invoke(result: Array<String>) {
        repository.hotWordCaches[section] = result.toList()
    }
}
