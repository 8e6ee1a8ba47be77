package app.remote

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

/**
 * couponId and payType may be null, while channel is always required.
 */
interface ChargeApi {
    fun getChargeOptions(chargeType: Int, couponId: Int?): j_2<*>
    fun createCharge(chargeType: Int, couponId: Int?, channel: String, payType: Int?): j_2<*>
    /**
     * Record and list calls return q_2; the rest return j_2.
     */
    fun getChargeRecord(orderId: String, type: Int?, isAll: Boolean): q_2<*>
    fun getChargeStatus(orderId: String, type: Int?): j_2<*>
    fun getChargeList(type: Int?, isRefresh: Boolean, page: Int): q_2<*>
    fun cancelCharge(chargeId: Int, type: Int): j_2<*>
    fun retryCharge(chargeId: Int, couponId: Int?, channel: String, payType: Int?): j_2<*>
}
