package app.remote

import data.ChapterReportSingle

/**
 * couponId is always null; channel defaults to empty and payType to null.
 */
fun ChargeApi.createChargeWithDefaults(chargeType: Int, channel: String = "", payType: Int? = null): ChapterReportSingle<*> {
    return createCharge(chargeType, null, channel, payType)
}
