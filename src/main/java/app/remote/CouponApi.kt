/*
 * Declares listing coupons by optional status as a FlowableMap, and applying a coupon code to a
 * book chapter as a SingleMap.
 */
package app.remote

import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap

interface CouponApi {
    fun getCouponList(status: Int?): FlowableMap<*, *>
    fun useCoupon(code: String, bookId: Int, chapterId: Int, amount: Int?, type: Int?): SingleMap<*, *>
}
