/*
 * Drives a payment dialog. It loads payment channels and their product packages, creates orders,
 * saves purchases and completes orders with the server, and publishes every result through Rx
 * subjects that the UI observes. Construction starts the channel load and subscribes the purchase
 * and order-completion pipelines, so pushing into purchaseSubject or orderSubject is enough to
 * trigger work. For "googleplay" and "huawei" channels, products get SKU details from the matching
 * client in paymentClients; other channels wrap products with null details. Every subscription
 * goes into one CompositeDisposable, which is cleared in onCleared.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.asClientError
import androidx.core.splashscreen.StaticHelpers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.mine.WeekCardProduct
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.SkuWrapper
import app.payment.PurchaseInfo
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import result.Resource
import result.ResourceState
import app.reader.model.ActListResponse
import app.reader.model.CompleteOrderResult
import app.reader.model.CreateOrderResult
import app.reader.model.PaymentChannel

/**
 * paymentClients is keyed by channel code and looked up with the channel's code; platforms picks
 * the pay-list type requested; platform is passed to every order call.
 */
@Suppress("JoinDeclarationAndAssignment")
class ReaderPaymentDialogViewModel(
    val paymentClients: Map<String, IPaymentClient>,
    val platforms: List<String>,
    val platform: String
) : ViewModel() {

    init {
        RepositoryProvider.getBenefitsRepository()
    }

    val actOperationSubject = BehaviorSubject.create<ActListResponse>()

    /**
     * Holds every subscription made here, so one clear in onCleared disposes them all while
     * leaving the container usable.
     */
    private val disposables = CompositeDisposable()

    private val paymentRepository = RepositoryProvider.getHomeRepository()
    private val userDataRepository = RepositoryProvider.getUserRepository()

    /**
     * Carries Loading, Empty, Success (wrapped products) or Error. Because it is a
     * BehaviorSubject, a late subscriber still receives the last state.
     */
    val paymentChannelsSubject = BehaviorSubject.create<Resource<List<SkuWrapper>>>()

    /**
     * A PublishSubject, so an order result emitted before the UI subscribes is lost.
     */
    val createOrderSubject = PublishSubject.create<Resource<CreateOrderResult>>()

    /**
     * Input: each emitted list is saved entry by entry, then the cached orders are republished.
     */
    val purchaseSubject = PublishSubject.create<List<PurchaseInfo>>()

    /**
     * Input: each emitted order is completed with the server, and the result appears on
     * completeOrderSubject.
     */
    val orderSubject = PublishSubject.create<CompleteOrder>()

    val completeOrderSubject = BehaviorSubject.create<Resource<CompleteOrderResult>>()

    /**
     * 恢复订单的action
     */
    val restoredBillsSubject = PublishSubject.create<List<CreateOrderResult>>()

    /**
     * Updated only by a successful load in which both channels and packages are non-empty.
     */
    val channelsSubject = BehaviorSubject.create<List<PaymentChannel>>()

    /**
     * Emits (code, name) of the channel whose products were last published, or Loading while
     * getProductList switches channel.
     */
    val channelNameSubject = BehaviorSubject.create<Resource<Pair<String, String>>>()

    /**
     * 可以为空
     */
    var mCurrentOrder: CompleteOrder? = null
    /**
     * When its skuWrapper has a product, that product is appended to every product list built
     * afterwards, so set it before loading.
     */
    var mSelectProduct: WeekCardProduct? = null

    /**
     * Kept so a later getProductList can remove the previous subscription, which
     * CompositeDisposable.remove also disposes, cancelling a stale load.
     */
    var productListDisposable: AtomicReference<*>? = null
    var paymentChannelsDisposable: ConsumerSingleObserver<*>? = null

    /**
     * The channel load returns at once when no user is logged in, but both pipelines are still
     * subscribed.
     */
    init {
        requestPaymentChannelsAndPayList()
        purchaseAction()
        completeOrderAction()
    }

    /**
     * Each PurchaseInfo is saved with its skuId, purchaseToken and channel and a null last
     * argument; the second doOnNext runs only after the whole list is saved.
     */
    private fun purchaseAction() {
        val disposable = purchaseSubject
            .observeOn(rd.a_2.c)
            .doOnNext { list ->
                list.forEach {
                    paymentRepository.saveOrder(
                        it.skuId,
                        it.purchaseToken,
                        it.channel,
                        null
                    )
                    it.toString()
                }
            }
            .doOnNext {
                val cacheOrders = paymentRepository.cachedOrders
                restoredBillsSubject.onNext(cacheOrders)
                cacheOrders.toString()
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * flatMapSingle lets completions overlap, and mCurrentOrder always holds the most recently
     * emitted order, not necessarily the one whose result arrives next.
     */
    private fun completeOrderAction() {
        val disposable = orderSubject
            .flatMapSingle { order ->
                mCurrentOrder = order
                // A substring test, so any channel containing "huawei" takes the call that also
                // passes the channel.
                if (order.channel.contains("huawei")) {
                    paymentRepository.createPayOrderWithChannel(
                        order.packageName,
                        order.sku,
                        order.purchaseToken,
                        order.orderId,
                        platform,
                        order.channel
                    )
                        .map {
                            // The order's channel is copied onto the result so observers of
                            // completeOrderSubject can tell which channel it came from.
                            it.channel = order.channel
                            Resource(ResourceState.Success, it)
                        }
                        .onErrorReturn {
                            // Errors become an Error Resource instead of terminating the stream,
                            // so later orders are still processed.
                            Resource<CompleteOrderResult>(
                                ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc),
                                null
                            )
                        }
                } else {
                    paymentRepository.createPayOrder(
                        order.packageName,
                        order.sku,
                        order.purchaseToken,
                        order.orderId,
                        platform
                    )
                        .map {
                            it.channel = order.channel
                            Resource(ResourceState.Success, it)
                        }
                        .onErrorReturn {
                            Resource<CompleteOrderResult>(
                                ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc),
                                null
                            )
                        }
                }
            }
            .doOnNext { completeOrderSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }


    /**
     * The outcome is reported only through createOrderSubject; a failure is emitted there as an
     * Error Resource with a null result.
     */
    fun createOrder(
        vipIndex: Int,
        content: String?,
        channel: String,
        productId: String?,
        extra: String?
    ) {
        paymentRepository.createOrderWithDefaults(
            content = content,
            channelKey = channel,
            product = vipIndex,
            platform = platform,
            productId = productId,
            extra = extra
        )
            .map { result -> Resource(ResourceState.Success, result) }
            .onErrorReturn {
                Resource<CreateOrderResult>(
                    ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc),
                    null
                )
            }
            .doOnSuccess { createOrderSubject.onNext(it) }
            .subscribe()
            .also { disposables.add(it) }
    }


    /**
     * Publishes Loading first, then disposes any earlier channel request before starting a new
     * one.
     */
    fun requestPaymentChannelsAndPayList() {
        if (!RepositoryProvider.isLoggedIn()) return
        paymentChannelsSubject.onNext(Resource(ResourceState.Loading, null))

        paymentChannelsDisposable?.let {
            disposables.remove(it)
        }

        // Examples: ["googleplay"] gives 1, ["huawei"] gives 2, and both together or an empty list
        // give 0.
        val single = paymentRepository.getPaymentChannelsPayList(
            when {
                platforms.size == 1 && platforms.contains("googleplay") -> 1 // 单独用谷歌 play 支付
                platforms.size == 1 && platforms.contains("huawei") -> 2 // 单独用华为支付
                else -> 0
            },
            "app"
        )
            .observeOn(ld.b_2.b())

        val disposable = single
            .doOnSuccess {
                // An empty channel or package list publishes Empty and leaves channelsSubject and
                // channelNameSubject unchanged.
                if (it.channels.isEmpty() || it.packages.isEmpty()) {
                    paymentChannelsSubject.onNext(Resource(ResourceState.Empty, null))
                    return@doOnSuccess
                }

                channelsSubject.onNext(it.channels)
                val packageList = it.packages.toMutableList()
                // 追加已选中的周卡商品
                mSelectProduct?.skuWrapper?.product?.let { product ->
                    packageList.add(product)
                }
                // The first channel is the default selection and decides how the packages are
                // published.
                val code = it.channels[0].code
                val name = it.channels[0].name

                if (packageList.isEmpty()) {
                    return@doOnSuccess
                } else if (code != "googleplay" && code != "huawei") {
                    val products = packageList.map { product -> SkuWrapper(product, null) }
                    paymentChannelsSubject.onNext(Resource(ResourceState.Success, products))
                    channelNameSubject.onNext(Resource(ResourceState.Success, Pair(code, name)))
                } else {
                    // Store channels need SKU details, so publishing waits for the client query.
                    fetchFirstProducts(code, name, packageList)
                }
            }
            .doOnError {
                paymentChannelsSubject.onNext(
                    Resource(ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null)
                )
            }
            .subscribe()
        paymentChannelsDisposable = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)

    }

    /**
     * If paymentClients has no client for channelCode, nothing is published and
     * paymentChannelsSubject stays at Loading. Each connect emission triggers a new SKU query and
     * a new publication.
     */
    private fun fetchFirstProducts(channelCode: String, channelName: String, products: List<PurchaseProduct>) {
        paymentClients[channelCode]?.run {
            val subscribe = connect()
                .flatMap {
                    querySkuDetails(0, products.map { product -> product.skuId })
                        .map { skuItems ->
                            val skuMap = skuItems.associateBy { item -> item.skuId }
                            products.map { product -> SkuWrapper(product, skuMap[product.skuId]) }
                        }
                }
                .map { list -> Resource(ResourceState.Success, list) }
                .onErrorReturn {
                    Resource<List<SkuWrapper>>(
                        ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc),
                        null
                    )
                }
                .doOnNext {
                    paymentChannelsSubject.onNext(it)
                    channelNameSubject.onNext(Resource(ResourceState.Success, Pair(channelCode, channelName)))
                }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    /**
     * For every client, each connect emission calls restorePurchases; nothing is emitted from this
     * class directly.
     */
    fun restoreBills() {
        paymentClients.forEach { (_, client) ->
            // 恢复订单：支付客户端就绪后查询购买记录
            val subscribe = client.connect()
                .doOnNext { client.restorePurchases() }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    /**
     * For store channels, the connect subscription itself is not kept in productListDisposable;
     * only the inner product request started by fetchProductList is.
     */
    fun getProductList(channelCode: String, channelName: String, fromDefault: Boolean) {
        channelNameSubject.onNext(Resource(ResourceState.Loading, null))
        productListDisposable?.let { disposables.remove(it as Disposable) }

        if (channelCode != "googleplay" && channelCode != "huawei") {
            fetchProductListByChannel(channelCode, channelName)
        } else {
            paymentClients[channelCode].toString()
            paymentClients[channelCode]?.run {
                val subscribe = connect()
                    .doOnNext { fetchProductList(this, channelName) }
                    .subscribe()
                disposables.add(subscribe)
            }
        }

    }

    /**
     * Fetches the channel's products from the server, appends the selected product and wraps each
     * with null SKU details.
     */
    private fun fetchProductListByChannel(channel: String, channelName: String) {
        val disposable = paymentRepository.getProductsByChannel(channel, "app")
            .map { products ->
                val list = products.toMutableList()
                mSelectProduct?.skuWrapper?.product?.let { list.add(it) }
                list.map { SkuWrapper(it, null) }
            }
            .map { Resource(ResourceState.Success, it) }
            .doOnError {
                paymentChannelsSubject.onNext(
                    Resource(ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null)
                )
                // On failure the channel name is still reported as Success, so the selection
                // updates even though the product list shows an error.
                channelNameSubject.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
            }
            .doOnSuccess {
                paymentChannelsSubject.onNext(it)
                channelNameSubject.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
            }
            .subscribe()
        productListDisposable = disposable as AtomicReference<*>
        disposables.add(disposable)
    }

    /**
     * Loads server products for the client's channelCode, appends the selected product, then asks
     * the client for SKU details of all of them before publishing.
     */
    private fun fetchProductList(paymentClient: IPaymentClient, channelName: String) {
        val disposable = paymentRepository.getProductsByChannel(paymentClient.channelCode(), "app")
            .flatMapObservable { products ->
                val list = products.toMutableList()
                mSelectProduct?.skuWrapper?.product?.let { list.add(it) }
                paymentClient.querySkuDetails(0, list.map { it.skuId })
                    .map { skuItems ->
                        val skuMap = skuItems.map { it.skuId to it }.toMap()
                        list.map { SkuWrapper(it, skuMap[it.skuId]) }
                    }
            }
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                Resource<List<SkuWrapper>>(
                    ResourceState.Error(StaticHelpers.errorCode(it, "it", it), it.asClientError().desc),
                    null
                )
            }
            .doOnNext {
                paymentChannelsSubject.onNext(it)
                channelNameSubject.onNext(
                    Resource(ResourceState.Success, Pair(paymentClient.channelCode(), channelName))
                )
            }
            .subscribe()
        productListDisposable = disposable as AtomicReference<*>
        disposables.add(disposable)
    }

    class Factory(
        private val paymentClients: Map<String, IPaymentClient>,
        private val platforms: List<String>,
        private val platform: String
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts ReaderPaymentDialogViewModel or any supertype requested;
            // any other class throws.
            return if (modelClass.isAssignableFrom(ReaderPaymentDialogViewModel::class.java)) {
                ReaderPaymentDialogViewModel(paymentClients, platforms, platform) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
