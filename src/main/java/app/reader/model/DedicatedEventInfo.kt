/*
 * The event part of a DedicatedCouponInfo: event id, coupon id, prize value.
 */
package app.reader.model

data class DedicatedEventInfo(
    val eventId: Int,
    val couponId: Int,
    val prizeValue: Int
)
