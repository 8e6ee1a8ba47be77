package com.elritix.data

import app.reader.model.CreateOrderResult
import com.elritix.data.cache.CacheStore
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import entity.Order
import io.reactivex.Single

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
