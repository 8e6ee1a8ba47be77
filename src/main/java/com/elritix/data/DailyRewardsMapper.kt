/*
 * Copies isGet and giftNum from the network daily-rewards model into DailyRewards unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.DailyRewardsModel
import app.reader.model.DailyRewards

internal object DailyRewardsMapper : (DailyRewardsModel) -> DailyRewards {
    override fun invoke(p1: DailyRewardsModel): DailyRewards {
        return DailyRewards(
            isGet = p1.isGet,
            giftNum = p1.giftNum
        )
    }
}
