/*
 * Copies reward, isGet, vip and canGetReward from the network model into VipDailyReward unchanged;
 * VipDataRepository applies it to the daily premium response.
 */
package com.elritix.data

import com.elritix.data.network.model.VipDailyRewardsModel
import app.reader.model.VipDailyReward

internal object VipDailyRewardsMapper : (VipDailyRewardsModel) -> VipDailyReward {
    override fun invoke(p1: VipDailyRewardsModel): VipDailyReward {
        return VipDailyReward(
            reward = p1.reward,
            isGet = p1.isGet,
            vip = p1.vip,
            canGetReward = p1.canGetReward
        )
    }
}
