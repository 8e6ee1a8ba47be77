/*
 * Maps each SelectedRecommendModel through toReaderPageHolder, keeping input order and length, so
 * an empty list maps to an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import mapper.toReaderPageHolder
import model.ReaderPageHolder

private object BoutiqueRecommendListMapper : (List<SelectedRecommendModel>) -> List<ReaderPageHolder> {
    override fun invoke(it: List<SelectedRecommendModel>): List<ReaderPageHolder> {
        return it.map { it.toReaderPageHolder() }
    }
}
