package app.remote

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

interface RewardApi {
    fun getRewardPoints(userId: Int, type: Int?): j_2<*>
    fun claimReward(taskId: String, type: Int?): j_2<*>
    /**
     * Both page and size may be null.
     */
    fun getRewardHistory(page: Int?, size: Int?): j_2<*>
    fun getRewardTasks(type: Int?): q_2<*>
    /**
     * count is required; amount and type may be null.
     */
    fun redeemReward(rewardId: Int, count: Int, amount: Int?, type: Int?): j_2<*>
}
