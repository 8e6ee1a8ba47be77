package app.reader.model

import com.elritix.data.network.model.VipRewardModel

/**
 * A VIP's daily reward and whether it can be, or has been, collected.
 */
data class VipDailyReward(
    val reward: VipRewardModel,
    val isGet: Boolean,
    val vip: Int,
    val canGetReward: Boolean
)
