/*
 * Turns the server's answer to an order request into a local Order row, inserts it through the
 * order DAO, and then caches skuId under a fixed key. The database write comes before the cache
 * write.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import entity.Order
import kotlin.jvm.internal.Lambda

/** Saves the created order locally and remembers [skuId] as the last payment order. */
internal class PurchaseDataRepositoryCreateOrder1(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String
) : Lambda<Unit>(1), Function1<PaymentOrderModel, Unit> {

    override fun invoke(model: PaymentOrderModel) {
        val database = repository.coreStore.database
        // orderType comes from the constructor, not from the response. purchaseToken starts as an
        // empty string because PaymentOrderModel has no token to copy.
        val order = Order(
            id = model.orderId, coin = model.coin, premium = model.premium, price = model.price, createTime = model.createTime,
            status = model.status, channel = model.channel, expiryTime = model.expiryTime, skuId = model.skuId, orderType = orderType, purchaseToken = ""
        )
        database.holder.database.orderDao().insertOrder(order)
        val cacheStore = repository.coreStore.cacheStore
        cacheStore.putString("last_payment_order_id", skuId)
    }
}
