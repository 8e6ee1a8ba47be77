/*
 * Wraps createCharge so callers can omit channel and payType, while couponId is always sent as
 * null.
 */
package app.remote

import io.reactivex.Single
fun ChargeApi.createChargeWithDefaults(chargeType: Int, channel: String = "", payType: Int? = null): Single<*> {
    return createCharge(chargeType, null, channel, payType)
}
