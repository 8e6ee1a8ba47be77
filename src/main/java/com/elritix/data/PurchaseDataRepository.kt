/*
 * Implements the purchase repository over the network api, key-value cache and order table reached
 * through coreStore. Completing a Google Play or Huawei purchase, and creating an order, stamp
 * "pay_top_up_time" in the cache on success. In each of these three chains, errors pass through
 * SingleErrorResolver before the result is mapped to a domain model. Locally saved orders live in
 * the order DAO: saveOrder inserts or refreshes them, cancelOrder deletes them, and
 * getCachedOrders and getOrderStatus read them. Payment channels and top-up values arrive as
 * Flowables built from source classes and RxStore, while the other lookups are single network
 * calls mapped by per-call mapper objects.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.transform.RefreshBalanceSingleTransformer
import entity.Order
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import app.reader.model.CreateOrderResult
import app.reader.model.PaymentChannelsResponse
import app.reader.model.WeekCardData
import com.elritix.domain.model.PurchaseProduct
import model.PayListInfo
import model.Product
import model.UpgradeProductInfo
import model.UpgradeRetainInfo
import repository.PurchaseRepository
import java.util.concurrent.TimeUnit

class PurchaseDataRepository(val coreStore: CoreStore) : PurchaseRepository {
    /**
     * 30 minutes, held as 1,800,000 ms.
     */
    val cacheDuration = TimeUnit.MINUTES.toMillis(30)
    /**
     * 10 seconds, held as 10,000 ms.
     */
    private val topUpATime = TimeUnit.SECONDS.toMillis(10)

    override fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?
    ): Single<app.reader.model.CompleteOrderResult> {
        return io.reactivex.internal.operators.single.SingleCreate(
            GooglePlayCompleteSource(this, packageName, sku, purchaseToken, orderId, payload)
        )
            .doOnSuccess {
                // Stamps the moment of success in milliseconds under the key that getPayTopUpTime
                // reads.
                coreStore.cacheStore.putLong("pay_top_up_time", System.currentTimeMillis())
            }
            .compose(SingleErrorResolver())
            .compose(RefreshBalanceSingleTransformer(coreStore))
            .map {
                (it as com.elritix.data.network.model.RechargeSuccessModel).toDomain()
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        payload: String?,
        extra: String?
    ): Single<app.reader.model.CompleteOrderResult> {
        // Follows the Google Play path but without the balance refresh and without subscribeOn, so
        // the source runs on whichever thread subscribes unless the caller adds a scheduler.
        return io.reactivex.internal.operators.single.SingleCreate(
            HuaWeiCompleteSource(this, packageName, sku, purchaseToken, orderId, payload, extra)
        )
            .doOnSuccess {
                coreStore.cacheStore.putLong("pay_top_up_time", System.currentTimeMillis())
            }
            .compose(SingleErrorResolver())
            .map {
                it.toDomain()
            }
    }

    override fun getOrderStatus(skuId: String, channel: String): String {

        // Looks up an order id for this sku and channel, passing the current time in milliseconds
        // minus 86400 as the first argument. No match gives an empty string.
        return coreStore.database.holder.database.orderDao().findOrderId(
            System.currentTimeMillis() - 86400,
            skuId,
            channel
        ) ?: ""

    }

    override fun createOrder(
        skuId: String,
        channel: String,
        userId: Int,
        pageChannel: String?,
        paymentType: String,
        countryCode: String,
        discountCode: Int?,
        orderDiscountId: Int?
    ): Single<CreateOrderResult> {
        // The cached section is sent with the request, and a null pageChannel is sent as an empty
        // string.
        val section = coreStore.cacheStore.getSection()
        return coreStore.network.api.createPayOrder(
            skuId, channel, userId, pageChannel.orEmpty(), section, paymentType, countryCode,
            discountCode, orderDiscountId
        )
            .doOnSuccess { PurchaseDataRepositoryCreateOrder1(this, userId, skuId)(it) }
            .doOnSuccess {
                // Runs after the PurchaseDataRepositoryCreateOrder1 callback above, since
                // doOnSuccess handlers fire in the order they were attached.
                coreStore.cacheStore.putLong("pay_top_up_time", System.currentTimeMillis())
            }
            .compose(SingleErrorResolver())
            .map { result ->
                CreateOrderResult(sku = result.skuId).apply {
                    orderId = result.orderId
                    quantity = result.quantity
                    // A paid result maps to status 3 and any other result maps to 1.
                    status = if (result.isPay()) 3 else 1
                    expire_time = result.expireTime
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * The fetched card is mapped through PurchaseDataRepositoryGetMonthCardProduct1 only after
     * SingleErrorResolver has handled any error.
     */
    override fun getWeekCardData(): Single<WeekCardData> {
        // The request always uses "week" and 1.
        return coreStore.network.api.fetchMonthCard("week", 1)
            .compose(SingleErrorResolver())
            .map { item ->
                PurchaseDataRepositoryGetMonthCardProduct1.INSTANCE(item)
            }
    }

    fun getTopUpValue(source: String): Flowable<Int> {
        // The flowable is keyed by source, so source "reader" uses "purchase_up_to_reader". Each
        // time the lambda runs, it builds a new PurchaseDataRepositoryGetTopUpValue1 with this
        // repository and source and invokes it.
        return RxStore.createFlowable("purchase_up_to_$source") {
            PurchaseDataRepositoryGetTopUpValue1(this, source)()
        }
    }

    fun getPaymentRetain(): Single<model.RetainAction> {
        // Fetches the stay popup and maps it to a RetainAction once errors are resolved.
        return coreStore.network.api.fetchStayPopup().compose(SingleErrorResolver()).map { model ->
            PurchaseDataRepositoryGetPaymentRetain1.INSTANCE(model)
        }
    }

    fun getProductInfo(skuId: String, channel: String): Single<PurchaseProduct> {
        return coreStore.network.api.fetchProductInfo(skuId, channel)
            .compose(SingleErrorResolver())
            .map { model ->
                PurchaseDataRepositoryGetProductInfo1.INSTANCE(model)
            }
    }

    fun getProductList(channel: String, source: String): Single<List<PurchaseProduct>> {
        // Only the products field of the response is handed to the mapper.
        return coreStore.network.api.fetchPurchaseList(channel, source)
            .compose(SingleErrorResolver())
            .map {
                PurchaseDataRepositoryGetProductList1.INSTANCE(it.products)
            }
    }

    fun getPaymentChannels(): Flowable<model.PaymentChannels> {
        // Uses LATEST backpressure, so a slow subscriber receives only the newest pending channel
        // list rather than every emission. The source runs on the io scheduler, and each value is
        // then mapped through PurchaseDataRepositoryGetPaymentChannels2.
        return Flowable.create(
            PaymentChannelSource(
                this
            ), BackpressureStrategy.LATEST
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map {
                PurchaseDataRepositoryGetPaymentChannels2.INSTANCE(it)
            }
    }

    fun getPaymentChannelsPayList(
        notInChannel: Int,
        source: String
    ): Single<PaymentChannelsResponse> {
        // notInChannel is sent as its decimal string, so 2 becomes "2".
        return coreStore.network.api.fetchPayChannelList(
            notInChannel.toString(), source
        )
            .compose(SingleErrorResolver())
            .map {
                PurchaseDataRepositoryGetPaymentChannelsPayList1.INSTANCE(it)
            }
    }



    /** Drops the saved order of this sku and channel, as when its purchase was cancelled. */
    fun cancelOrder(skuId: String, channel: String) {
        coreStore.database.holder.database.orderDao().deleteOrder(skuId, channel)
    }

    /** The payment channels cached for the current user as JSON, or "" before they were first loaded. */
    fun getCachedPaymentChannels(): String {
        // The key embeds the user id: for user 42 it is "payment_channel_42_google".
        return coreStore.cacheStore.getString("payment_channel_${coreStore.userId}_google", "")
    }

    fun getPayTopUpTime(): Long {
        // Reads the key that the purchase completions and createOrder stamp on success.
        return coreStore.cacheStore.getLong("pay_top_up_time")
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    fun getCachedOrders(): ArrayList<CreateOrderResult> {
        // Converts every stored Order to its domain form and casts the list to ArrayList.
        return coreStore.database.holder.database.orderDao().getAll().map {
            it.toDomain()
        } as ArrayList
    }

    fun saveOrder(skuId: String, purchaseToken: String, channel: String, orderId: String?) {
        val dao = coreStore.database.holder.database.orderDao()
        // An existing record only gets its token refreshed when no order id comes with it
        if (dao.findOrder(skuId, channel) != null && orderId.isNullOrBlank()) {
            // Only the stored purchase token is refreshed; the existing order id is left in place.
            dao.updateOrderStatus(skuId, purchaseToken, channel)
        } else {
            // In every other case a new Order is inserted, with a null order id stored as an empty
            // string.
            dao.insertOrder(
                Order(
                    skuId,
                    orderId ?: "",
                    channel = channel,
                    purchaseToken = purchaseToken
                )
            )
        }
    }

}
