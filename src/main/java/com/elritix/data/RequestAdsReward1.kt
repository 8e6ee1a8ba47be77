/*
 * Wraps the reward of an AdsRewardModel in a domain AdsReward; no other field is read.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsRewardModel
import domain.AdsReward

object RequestAdsReward1 : (AdsRewardModel) -> AdsReward {
    override fun invoke(model: AdsRewardModel): AdsReward {
        return AdsReward(
            model.reward
        )
    }
}
