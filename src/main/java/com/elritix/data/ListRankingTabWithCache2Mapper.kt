/*
 * Converts a ranking tab list model into one tab item by delegating to the shared mapper, with no
 * other logic.
 */
package com.elritix.data

import app.reader.model.RankingTabItem
import com.elritix.data.network.model.RankingTabListModel
import mapper.ActOperationMapper

/**
 * Mapping rank
 */
internal object ListRankingTabWithCache2Mapper : (RankingTabListModel) -> RankingTabItem {
    override fun invoke(it: RankingTabListModel) =
        ActOperationMapper.toRankingTabItem(it)
}
