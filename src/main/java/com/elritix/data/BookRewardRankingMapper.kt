/*
 * Builds a fan ranking list by converting every rank entry with toBookReward, keeping their order,
 * and passing myRanking and myNum through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.FanRanksListModel
import mapper.toBookReward
import app.reader.model.FanRankList

internal object BookRewardRankingMapper : (FanRanksListModel) -> FanRankList {
    override fun invoke(it: FanRanksListModel): FanRankList {
        return FanRankList(
            it.ranks.map { it2 ->
                it2.toBookReward()
            },
            it.myRanking,
            it.myNum
        )
    }
}
