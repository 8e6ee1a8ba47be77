/*
 * Wraps createSubscribeOrder so couponCode, remark, extra and level can be omitted, while type is
 * always sent as null.
 */
package app.remote

import io.reactivex.Single
fun OrderApi.createSubscribeOrderWithDefaults(productId: String, channel: String, count: Int, couponCode: String? = null, remark: String = "", extra: String = "", level: Int? = null): Single<*> {
    return createSubscribeOrder(productId, channel, count, couponCode, remark, extra, null, level)
}
