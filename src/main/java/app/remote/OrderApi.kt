/*
 * Declares order creation, payment, status, subscription and listing calls, mostly returning
 * star-projected Rx operator types.
 */
package app.remote

import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleMap

interface OrderApi {
    fun createOrder(productId: String, channel: String, currency: String, extra: String, token: String): SingleSubscribeOn<*>
    fun createPayOrder(orderId: String, productId: String, channel: String, currency: String, extra: String, token: String): SingleMap<*, *>
    /**
     * Returns a String directly rather than a reactive type, so whatever work it does must finish
     * on the calling thread before it returns.
     */
    fun getOrderStatus(orderId: String, type: String): String
    /**
     * couponCode, type and level may be null; createSubscribeOrderWithDefaults in OrderApiDefaults
     * always passes null for type.
     */
    fun createSubscribeOrder(productId: String, channel: String, count: Int, couponCode: String?, remark: String, extra: String, type: Int?, level: Int?): SingleMap<*, *>
    fun getOrderList(): SingleMap<*, *>
}
