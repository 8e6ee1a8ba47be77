/*
 * Declares reward calls; getRewardTasks returns a FlowableMap and the other calls return
 * star-projected SingleMap values.
 */
package app.remote

import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap

interface RewardApi {
    fun getRewardPoints(userId: Int, type: Int?): SingleMap<*, *>
    fun claimReward(taskId: String, type: Int?): SingleMap<*, *>
    /**
     * page and size are both nullable, so a caller may leave paging unset.
     */
    fun getRewardHistory(page: Int?, size: Int?): SingleMap<*, *>
    fun getRewardTasks(type: Int?): FlowableMap<*, *>
    fun redeemReward(rewardId: Int, count: Int, amount: Int?, type: Int?): SingleMap<*, *>
}
