package com.elritix.data

import app.reader.model.CompleteOrderResult
import app.reader.model.CreateOrderResult
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.BalanceDao
import com.elritix.data.network.ApiClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RechargeSuccessModel
import entity.Order
import io.reactivex.Single
import java.util.UUID

/** The product of [skuId] as sold through [channel]; the query keys are the order form's names. */
fun ApiService.fetchProductInfo(skuId: String, channel: String): Single<PurchaseProductModel> =
    fetchProductInfo(mapOf("product_id" to skuId, "channel_code" to channel))

/** The products sold through [channel] on the page [source]. */
fun ApiService.fetchPurchaseList(channel: String, source: String): Single<PurchaseWithBannerModel> =
    fetchPurchaseList(mapOf("channel_code" to channel, "source" to source))

/** The payment channels other than [notInChannel], with the products sold on the page [source]. */
fun ApiService.fetchPayChannelList(notInChannel: String, source: String): Single<PaymentChannelsPayListModel> =
    fetchPayChannelList(mapOf("not_in_channel" to notInChannel, "source" to source))

/** The value first, then the key, as the purchase code writes its cache stamps. */
fun CacheStore.putLong(value: Long, key: String) = putLong(key, value)

/** A saved order as the restore flow sees it, its purchase token in [CreateOrderResult.token]. */
fun Order.toDomain(): CreateOrderResult = CreateOrderResult(
    coin = coin,
    premium = premium,
    price = price,
    createTime = createTime,
    status = status,
    orderId = id ?: "",
    expiryTime = expiryTime,
    channel = channel ?: "",
    sku = skuId ?: "",
    token = purchaseToken ?: ""
)

/** Sends a Google Play purchase for the backend to check; fields that are null are left out. */
fun ApiClient.verifyPurchase(
    packageName: String,
    sku: String,
    purchaseToken: String,
    orderInfo: String?,
    uuid: String,
    extraData: String?
): RechargeSuccessModel = api.submitGooglePayment(
    purchaseFields(packageName, sku, purchaseToken, orderInfo, uuid, extraData)
).blockingGet()

/** Sends a Huawei purchase for the backend to check; fields that are null are left out. */
fun ApiClient.submitPurchase(
    packageName: String,
    sku: String,
    purchaseToken: String,
    uuid: String,
    orderInfo: String?,
    extraData: String?,
    receipt: String?
): RechargeSuccessModel = api.submitHuaweiPayment(
    purchaseFields(packageName, sku, purchaseToken, orderInfo, uuid, extraData) +
        listOfNotNull(receipt?.let { "receipt" to it })
).blockingGet()

private fun purchaseFields(
    packageName: String,
    sku: String,
    purchaseToken: String,
    orderInfo: String?,
    uuid: String,
    extraData: String?
): Map<String, String> = listOfNotNull(
    "package_name" to packageName,
    "product_id" to sku,
    "purchase_token" to purchaseToken,
    orderInfo?.let { "order_id" to it },
    "uuid" to uuid,
    extraData?.let { "extra" to it }
).toMap()

/** This install's id, made once and kept in the cache store. */
fun CacheStore.uuid(): String = getString(KEY_DEVICE_UUID).ifEmpty {
    UUID.randomUUID().toString().also { putString(KEY_DEVICE_UUID, it) }
}

private const val KEY_DEVICE_UUID = "device:uuid"

/** A completed order no longer waits to be restored, so its saved row goes. */
fun BalanceDao.completeOrder(sku: String, channel: String) {
    holder.database.orderDao().deleteOrder(sku, channel)
}

fun RechargeSuccessModel.toDomain(): CompleteOrderResult = PurchaseDataRepositoryCompleteGooglePlay3.INSTANCE(this)
