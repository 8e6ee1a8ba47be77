/*
 * Declares charge calls taking a charge type with optional coupon and pay type, plus status,
 * listing, cancel and retry by order or charge id.
 */
package app.remote

import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap

interface ChargeApi {
    fun getChargeOptions(chargeType: Int, couponId: Int?): SingleMap<*, *>
    /**
     * couponId and payType may be null; createChargeWithDefaults in ChargeApiDefaults always
     * passes a null couponId.
     */
    fun createCharge(chargeType: Int, couponId: Int?, channel: String, payType: Int?): SingleMap<*, *>
    /**
     * Record and list calls return FlowableMap; the rest return SingleMap.
     */
    fun getChargeRecord(orderId: String, type: Int?, isAll: Boolean): FlowableMap<*, *>
    fun getChargeStatus(orderId: String, type: Int?): SingleMap<*, *>
    fun getChargeList(type: Int?, isRefresh: Boolean, page: Int): FlowableMap<*, *>
    fun cancelCharge(chargeId: Int, type: Int): SingleMap<*, *>
    /**
     * Takes the same coupon, channel and pay type arguments as createCharge, but an existing
     * chargeId in place of a charge type.
     */
    fun retryCharge(chargeId: Int, couponId: Int?, channel: String, payType: Int?): SingleMap<*, *>
}
