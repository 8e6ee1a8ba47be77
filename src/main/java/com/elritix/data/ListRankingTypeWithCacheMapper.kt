package com.elritix.data

import app.reader.model.RankNameItem
import com.elritix.data.network.model.RankNameModel

/**
 * Mapping rank type model to name item
 */
internal object ListRankingTypeWithCacheMapper : (List<RankNameModel>) -> List<RankNameItem> {
    /**
     * Same as ListRankingTypeFunction: type and name per element, order kept.
     */
    override fun invoke(it: List<RankNameModel>) =
        it.map { value -> RankNameItem(value.type, value.name) }
}
