/*
 * Converts a ranking tab list model into one tab item through the shared mapper, the same
 * conversion as ListRankingTabWithCache2Mapper.
 */
package com.elritix.data

import app.reader.model.RankingTabItem
import com.elritix.data.network.model.RankingTabListModel
import mapper.ActOperationMapper

/**
 * Mapping rank
 */
internal object ListRankingTabWithCacheMapper : (RankingTabListModel) -> RankingTabItem {
    override fun invoke(it: RankingTabListModel) =
        ActOperationMapper.toRankingTabItem(it)
}
