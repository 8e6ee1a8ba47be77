package app.remote

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

interface CouponApi {
    fun getCouponList(status: Int?): q_2<*>
    /**
     * amount and type may be null; the other arguments are required.
     */
    fun useCoupon(code: String, bookId: Int, chapterId: Int, amount: Int?, type: Int?): j_2<*>
}
