package repository

import io.reactivex.Single

/**
 * Orders and the completion of store purchases.
 */
interface PurchaseRepository {

    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?
    ): Single<app.reader.model.CompleteOrderResult>

    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?,
        extra: String?
    ): Single<app.reader.model.CompleteOrderResult>

    /**
     * The stored status of a recent order of this sku and channel, or "" when there is none.
     */
    fun getOrderStatus(skuId: String, channel: String): String

    fun createOrder(
        skuId: String,
        channel: String,
        userId: Int,
        pageChannel: String?,
        paymentType: String,
        countryCode: String,
        discountCode: Int?,
        orderDiscountId: Int?
    ): Single<app.reader.model.CreateOrderResult>

    fun getWeekCardData(): Single<app.reader.model.WeekCardData>
}
