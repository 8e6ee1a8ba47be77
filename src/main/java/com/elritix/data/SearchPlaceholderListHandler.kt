/*
 * Saves each received placeholder list model in the repository's placeholders, indexed by this
 * handler's section id.
 */
package com.elritix.data

import com.elritix.data.network.model.PlaceholderListModel

internal class SearchPlaceholderListHandler(
    private val repository: SearchDataRepository,
    private val sectionId: Int
) : (PlaceholderListModel) -> Unit {
    override fun invoke(model: PlaceholderListModel) {
        repository.placeholders[sectionId] = model
    }
}
