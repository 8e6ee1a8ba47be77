package com.elritix.data

import app.reader.model.RankNameItem
import com.elritix.data.network.model.RankNameModel

/**
 * Mapping rank type model to name item
 */
internal object ListRankingTypeFunction : (List<RankNameModel>) -> List<RankNameItem> {
    /**
     * Keeps only the type and name of each model, in input order.
     */
    override fun invoke(it: List<RankNameModel>) =
        it.map { value -> RankNameItem(value.type, value.name) }
}
