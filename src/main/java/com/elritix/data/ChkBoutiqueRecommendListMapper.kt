/*
 * Applies toReaderPageHolder to each SelectedRecommendModel in turn; output order and length match
 * the input list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import mapper.toReaderPageHolder
import model.ReaderPageHolder

private object ChkBoutiqueRecommendListMapper : (List<SelectedRecommendModel>) -> List<ReaderPageHolder> {
    override fun invoke(it: List<SelectedRecommendModel>): List<ReaderPageHolder> =
        it.map { it.toReaderPageHolder() }
}
