/*
 * Stores each received hot-search model in the repository's details, keyed by the model's own id.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotModel

internal class SearchHotWordNewHandler(
    private val repository: SearchDataRepository
) : (SearchHotModel) -> Unit {
    override fun invoke(result: SearchHotModel) {
        repository.details[result.id] = result
    }
}
