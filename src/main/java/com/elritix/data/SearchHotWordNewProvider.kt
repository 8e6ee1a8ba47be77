/*
 * Returns the keyword list of the cached hot-search model with the highest id, or an empty list
 * when none qualifies.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotModel

internal class SearchHotWordNewProvider(
    private val repository: SearchDataRepository
) : () -> List<String> {
    override fun invoke(): List<String> {
        val list = repository.details.values
        // Because maxId starts at -1, ids below 0 never win, and on a tie the first entry iterated
        // is kept.
        var maxId = -1
        var result: SearchHotModel? = null

        // Pick the cached entry with the highest id
        for (element in list) {
            if (element.id > maxId) {
                maxId = element.id
                result = element
            }
        }

        return result?.keyword ?: emptyList()
    }
}
