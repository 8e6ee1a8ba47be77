/*
 * Maps the reward ranking response to a RewardTopThree. Each reward entry becomes a
 * RewardTopThreeItem in the same order, and the list is not cut to three here. The total and fuzzy
 * reward counts are copied alongside.
 */
package com.elritix.data

import app.reader.model.RewardTopThree
import app.reader.model.RewardTopThreeItem
import com.elritix.data.network.model.RewardTopThreeModel

internal object RewardTopThreeMapper : (RewardTopThreeModel) -> RewardTopThree {
    override fun invoke(it: RewardTopThreeModel): RewardTopThree = RewardTopThree(
        list = it.rewards.map {
            RewardTopThreeItem(
                userId = it.userId,
                rewardNum = it.rewardNum,
                name = it.name,
                head = it.head,
            )
        },
        rewardNum = it.rewardNum,
        fuzzyRewardNum = it.fuzzyRewardNum,
    )

}
