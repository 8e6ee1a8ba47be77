/*
 * Reads one payment order with its id, currency, coin and premium, price, times, status, channel,
 * sku, extra text and quantity. The is_pay key is read into pay, and isPay() and expireTime expose
 * pay and expiryTime under other names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PaymentOrderModel(
    @Json(name = "order_id")
    val orderId: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "create_time")
    val createTime: Long = 0L,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "channel")
    val channel: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "sku_id")
    val skuId: String = "",
    @Json(name = "extra")
    val extra: String = "",
    @Json(name = "quantity")
    val quantity: Int = 0,
    @Json(name = "is_pay")
    val pay: Boolean = false
) {
    /**
     * Returns pay as read from is_pay, false when the key was absent.
     */
    fun isPay(): Boolean = pay

    /**
     * Reads through to expiryTime on each access and holds no value of its own.
     */
    val expireTime: Long
        get() = expiryTime
}
