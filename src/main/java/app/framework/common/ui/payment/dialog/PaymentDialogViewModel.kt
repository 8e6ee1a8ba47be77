/*
 * Drives a payment dialog: it loads the payment channels and the products to buy, creates orders,
 * and sends store purchases to the server to be completed. Results go out through Rx subjects that
 * the UI observes. productsSubject carries Loading, Success, Empty or Error resources, and
 * channelSelection names the channel those products belong to. Channels with the codes
 * "googleplay" and "huawei" go through an IPaymentClient that must connect() before store SKU
 * details are queried. Every other channel uses only repository data. Subscriptions are collected
 * in one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.mine.WeekCardProduct
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.SkuWrapper
import app.payment.PurchaseInfo
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair
import app.reader.model.CompleteOrderResult
import app.reader.model.CreateOrderResult
import app.reader.model.PaymentChannel
import result.Resource
import result.ResourceState
import app.framework.common.asClientError

/**
 * The constructor fixes the dialog's context. skuId narrows every product list to one product when
 * it is non-blank, and productType 4 makes the product list out of price and currencyCode instead
 * of the server list.
 */
class PaymentDialogViewModel(
    private val paymentClients: Map<String, IPaymentClient>,
    private val channel: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val productType: Int,
    private val price: String,
    private val currencyCode: String
) : ViewModel() {

    // 接口 API
    val disposables = CompositeDisposable()
    /**
     * The same home repository handles orders, products, channels and order completion.
     */
    private val paymentRepository = RepositoryProvider.getHomeRepository()
    private val userDataRepository = RepositoryProvider.getUserRepository()

    /**
     * When set, the product it wraps is added to the lists built after that point, so it has to be
     * set before a product fetch starts.
     */
    var weekCard: WeekCardProduct? = null

    // 对外的产品数据流
    val productsSubject: BehaviorSubject<Resource<List<SkuWrapper>>> = BehaviorSubject.create()

    // 创建订单结果流
    val orderSubject: BehaviorSubject<Resource<CreateOrderResult>> = BehaviorSubject.create()

    // 待完成的购买订单
    val purchaseQueue: PublishSubject<List<PurchaseInfo>> = PublishSubject.create()

    // 待完成的已落账订单
    val orderCompletionRequests: PublishSubject<CompleteOrder> = PublishSubject.create()

    // 完成的已落账订单
    val completeOrderSubject: BehaviorSubject<Resource<CompleteOrderResult>> = BehaviorSubject.create()

    // 已恢复出的订单
    val restoredBills: PublishSubject<List<CreateOrderResult>> = PublishSubject.create()

    // 可选支付渠道
    val paymentChannels: PublishSubject<List<PaymentChannel>> = PublishSubject.create()

    /**
     * Emits (channel code, channel name) after each product emission, including failed loads, so
     * the UI can mark the channel the shown products belong to.
     */
    val channelSelection: PublishSubject<Resource<Pair<String, String>>> = PublishSubject.create()

    /**
     * Holds the last bill taken from orderCompletionRequests, set before its completion call
     * returns.
     */
    var currentOrder: CompleteOrder? = null
    /**
     * Holds the subscription from fetchProductList so that cancelCurrentRequest can drop it.
     */
    var pendingRequest: AtomicReference<*>? = null

    /**
     * The latest channel request, kept so that a repeated request can dispose the earlier one
     * first.
     */
    private var channelsObserver: io.reactivex.disposables.Disposable? = null

    /**
     * These run in order: channels are requested at once, then the two queue subscriptions are set
     * up. Nothing can push to the queues before the constructor returns.
     */
    init {
        requestPaymentChannelsAndPayList()
        // 待消耗的购买订单
        purchaseAction()
        // 如果有已完成的订单，从服务端取消耗
        completeOrderAction()
    }


    /**
     * 购买行为
     */
    private fun purchaseAction() {
        // Purchases are handled off the main thread because the repository writes and reads its
        // order cache here.
        disposables.add(
            purchaseQueue
                .observeOn(Schedulers.io())
                .doOnNext { bills ->
                    bills.forEach {
                        // Each purchase is stored with a null last argument, before the cached
                        // orders are read back below.
                        paymentRepository.saveOrder(it.skuId, it.purchaseToken, it.channel, null)
                    }
                }
                .doOnNext {
                    // Runs after the saves, so the restored list includes the bills from this
                    // batch.
                    paymentRepository.getCachedOrders().run {
                        restoredBills.onNext(this)
                    }
                }
                .subscribe()
        )
    }

    /**
     * 完成订单
     */
    private fun completeOrderAction() {
        // flatMapSingle runs completions concurrently. Each inner Single turns its error into an
        // Error resource, so one failed completion does not end the request stream.
        val disposableAction = orderCompletionRequests.flatMapSingle { bill ->
            currentOrder = bill
            // Any channel string that contains "huawei", such as "huawei", goes to the Huawei
            // endpoint, which also gets the bill's channel. Every other bill is completed as
            // Google Play.
            if (bill.channel.contains("huawei")){
                paymentRepository.completeHuaWei(
                    bill.packageName,
                    bill.sku,
                    bill.purchaseToken,
                    bill.orderId,
                    channel,
                    bill.channel
                ).map {
                    // Copies the bill's channel onto the result so observers of
                    // completeOrderSubject know which store it came from.
                    it.channel = bill.channel
                    Resource(ResourceState.Success, it)
                }.onErrorReturn {
                    Resource(
                        ResourceState.Error(
                            androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                            it.asClientError().desc
                        ),
                        null
                    )
                }
            }else{
                paymentRepository.completeGooglePlay(
                    bill.packageName,
                    bill.sku,
                    bill.purchaseToken,
                    bill.orderId,
                    channel
                ).map {
                    it.channel = bill.channel
                    Resource(ResourceState.Success, it)
                }.onErrorReturn {
                    Resource(
                        ResourceState.Error(
                            androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                            it.asClientError().desc
                        ),
                        null
                    )
                }
            }


        }.doOnNext { completeOrderSubject.onNext(it) }.subscribe()
        disposables.add(disposableAction)
    }

    /** Drops the product request in flight, so a reload does not race it. */
    fun cancelCurrentRequest() {
        // CompositeDisposable.remove also disposes what it removes, so the pending product request
        // stops emitting.
        pendingRequest?.let { disposables.remove(it as io.reactivex.disposables.Disposable) }
    }

    override fun onCleared() {
        // Disposes every subscription added so far, which includes the payment client connections.
        disposables.dispose()
    }

    /**
     * 创建订单
     * @param productType 产品类型
     * @param quantity 数量
     * @param productId 产品id
     * @param callbackParams 回调参数
     * @param paymentType 支付方式
     * @param countryCode 国家代码
     */
    fun createOrder(productType: Int, quantity: Int?, productId: String, callbackParams: String?, paymentType: String, countryCode: String) {
            // The order result, or the mapped error, is pushed to orderSubject. callbackParams of
            // null is sent as an empty string, and the argument 0 is passed as it stands.
            disposables.add(
                paymentRepository.createOrder(
                    productId,
                    callbackParams.orEmpty(),
                    productType,
                    channel,
                    paymentType,
                    countryCode,
                    0, quantity
                ).map { Resource(ResourceState.Success, it) }
                    .onErrorReturn {
                        Resource(
                            ResourceState.Error(
                                androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                                it.asClientError().desc
                            ),
                            null
                        )
                    }
                    .doOnSuccess { orderSubject.onNext(it) }
                    .subscribe()
            )

    }

    /**
     * 请求产品信息
     * 并且发射出采用此支付通道的产品集
     *
     * @param channel 支付渠道Id
     * @param channelName 支付渠道名称
     */
    fun fetchProductInfoByChannel(channel: String, channelName: String) {

        disposables.add(
            paymentRepository.getProductInfo(skuId, channel)
                .map {
                    // The server product is forced to the FUELBAG type. No store SKU details exist
                    // for these channels, so the details slot stays null.
                    listOf(SkuWrapper(it.copy(type = PurchaseProduct.ProductType.FUELBAG), null))
                }
                .map { Resource(ResourceState.Success, it) }
                .doOnError {
                    // On failure the Error resource is emitted and the channel is still announced,
                    // so the UI can show the error under that channel.
                    productsSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                                it.asClientError().desc
                            ),
                            null
                        )
                    )
                    channelSelection.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
                }
                .doOnSuccess {
                    productsSubject.onNext(it)
                    channelSelection.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
                }
                .subscribe()
        )
    }

    /**
     * 获取产品
     */
    fun getProductList(channelCode: String, channelName: String) {
        Completable.fromAction {
            // Channels other than the two store codes need no client connection. The products come
            // only from the repository: one product if skuId is set, or the full list otherwise.
            if (channelCode != "googleplay" && channelCode != "huawei") {
                if (!skuId.isBlank()) {
                    fetchProductInfoByChannel(channelCode, channelName)
                } else {
                    fetchProductListByChannel(channelCode, channelName)
                }
            } else {
                // If no client is registered under the code, nothing is emitted, and
                // productsSubject keeps its last value.
                paymentClients[channelCode]?.run {
                    // Each connect() emission starts a new fetch, so a reconnect reloads the
                    // products.
                    val subscribe = connect()
                        .doOnNext {
                            if (!skuId.isBlank()) {
                                fetchProductInfo(this, channelCode, channelName)
                            } else {
                                fetchProductList(this, channelName)
                            }
                        }
                        .subscribe()
                    disposables.add(subscribe)
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * 请求支付渠道，同时发出渠道与可支付产品集
     */
    fun requestPaymentChannelsAndPayList() {
        // Loading is emitted first so the dialog can show progress while channels load.
        productsSubject.onNext(Resource(ResourceState.Loading, null))
        // Disposes the earlier channel request, so an older response cannot overwrite a newer one.
        channelsObserver?.let { disposables.remove(it) }
        // The pay type is only narrowed when exactly one platform is given. ["googleplay"] gives
        // 1, ["huawei"] gives 2, and ["googleplay","huawei"] or an empty list gives 0.
        val payType = if (platforms.size==1){
            when{
                platforms.contains("googleplay") -> 1
                platforms.contains("huawei") -> 2
                else -> 0
            }
        }else{
            0
        }
        val subscribe = paymentRepository.getPaymentChannelsPayList(payType, "dialog")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                val channels = response.channels
                // For productType 4 the server products are ignored and one product is built.
                // Price "2.50" with currencyCode "USD" becomes amount 250 in cents. A price that
                // is not numeric makes toFloat throw.
                val products = if (productType == 4) {
                    listOf(
                        PurchaseProduct(
                            skuId,
                            (price.toFloat() * 100).toInt(),
                            currencyCode,
                            PurchaseProduct.ProductType.FUELBAG
                        )
                    )
                } else {
                    // With skuId "a1" only the product with id "a1" is kept. With a blank skuId
                    // every product is kept.
                    response.products.filter { if (!skuId.isBlank()) it.id == skuId else true }
                }
                if (channels.isNotEmpty()) {
                    paymentChannels.onNext(channels)
                    // A specific SKU that is missing from the bundled list is fetched by itself
                    // for the first channel instead.
                    if (!skuId.isBlank() && products.isEmpty()) {
                        val channelCode = channels[0].code
                        val channelName = channels[0].name
                        if (channelCode != "googleplay" && channelCode != "huawei") {
                            fetchProductInfoByChannel(channelCode, channelName)
                        } else {
                            paymentClients[channelCode]?.run {
                                val subscribe = connect()
                                    .doOnNext { fetchProductInfo(this, channelCode, channelName) }
                                    .subscribe()
                                disposables.add(subscribe)
                            }
                        }
                    } else {
                        // The first channel is used by default, and its products are emitted.
                        fetchFirstProducts(channels, products)
                    }
                } else {
                    // With no channels there is nothing to pay with, so Empty is emitted and no
                    // channel is selected.
                    productsSubject.onNext(Resource(ResourceState.Empty, null))
                }
            }
            .doOnError {
                productsSubject.onNext(
                    Resource(
                        ResourceState.Error(
                            androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                            it.asClientError().desc
                        ),
                        null
                    )
                )
            }
            .subscribe()
        // Stored so the next call to this method can dispose it.
        channelsObserver = subscribe
        disposables.add(subscribe)
    }

    /**
     * 发出第一个支付渠道的产品集
     */
    private fun fetchFirstProducts(channels: List<PaymentChannel>, products: List<PurchaseProduct>) {
        // Copies the list so the week card can be added without changing the caller's list.
        val list = products.toMutableList()
        weekCard?.skuWrapper?.product?.let { list.add(it) }
        val channelCode = channels[0].code
        val channelName = channels[0].name
        if (list.isNotEmpty()) {
            // The non-store channels have no SKU details to fetch, so the products are emitted at
            // once with null details.
            if (channelCode != "googleplay" && channelCode != "huawei") {
                productsSubject.onNext(Resource(ResourceState.Success, list.map { SkuWrapper(it, null) }))
                channelSelection.onNext(Resource(ResourceState.Success, Pair(channelCode, channelName)))
            } else {
                // Store details are fetched for all product ids in a single query after the client
                // connects.
                paymentClients[channelCode]?.run {
                    val subscribe = connect()
                        .flatMap { _ ->
                            querySkuDetails(0, list.map { product -> product.id })
                                .map { skuItems ->
                                    val skuMap = skuItems.associateBy { it.id }
                                    // Store details are joined by product id. A product the store
                                    // did not return keeps null details instead of being dropped.
                                    list.map { product -> SkuWrapper(product, skuMap[product.id]) }
                                }
                        }
                        .map { Resource(ResourceState.Success, it) }
                        .onErrorReturn {
                            Resource(
                                ResourceState.Error(
                                    androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                                    it.asClientError().desc
                                ),
                                null
                            )
                        }
                        .doOnNext {
                            productsSubject.onNext(it)
                            channelSelection.onNext(Resource(ResourceState.Success, Pair(channelCode, channelName)))
                        }
                        .subscribe()
                    disposables.add(subscribe)
                }
            }
        } else {
            // Empty is emitted when neither the filtered products nor a week card exist.
            productsSubject.onNext(Resource(ResourceState.Empty, null))
        }
    }

    /**
     * 恢复订单
     */
    fun restoreBills() {
        // Every registered client connects and asks its store to restore purchases. This happens
        // again on each connection emission.
        paymentClients.forEach { (_, client) ->
            disposables.add(client.connect()
                .doOnNext {
                    client.restorePurchases()
                }
                .subscribe())
        }
    }

    /**
     * 请求产品信息
     * 并且发射出采用此支付通道的产品集
     *
     * @param paymentClient 支付客户端
     * @param channelCode 支付渠道Id
     * @param channelName 支付渠道名称
     */
    private fun fetchProductInfo(paymentClient: IPaymentClient, channelCode: String, channelName: String) {
        // Two steps: the server product for skuId, then the store details for that one id. An
        // error in either step becomes one Error resource.
        disposables.add(
            paymentRepository.getProductInfo(skuId, channelCode)
                .flatMapObservable { product ->
                    paymentClient.querySkuDetails(0, listOf(skuId))
                        .map { skuItems ->
                            val skuMap = skuItems.map { Pair(it.id, it) }.toMap()
                            val list = ArrayList<SkuWrapper>()
                            list.add(
                                SkuWrapper(
                                    product.copy(type = PurchaseProduct.ProductType.FUELBAG),
                                    skuMap[skuId]
                                )
                            )
                            Resource(ResourceState.Success, list as List<SkuWrapper>)
                        }
                }
                .onErrorReturn {
                    Resource(
                        ResourceState.Error(
                            androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                            it.asClientError().desc
                        ),
                        null
                    )
                }
                .doOnNext {
                    // The channel is announced using the client's own channelCode(), not the
                    // channelCode argument.
                    productsSubject.onNext(it)
                    channelSelection.onNext(
                        Resource(ResourceState.Success, Pair(paymentClient.channelCode(), channelName))
                    )
                }
                .subscribe()
        )
    }

    /**
     * 请求产品列表
     * 并且发射出采用此支付通道的产品集
     *
     * @param paymentClient 支付客户端
     * @param channelName 支付渠道名称
     */
    private fun fetchProductList(paymentClient: IPaymentClient, channelName: String) {
        // The second argument is "app" when a single SKU is wanted and "dialog" otherwise,
        // matching fetchProductListByChannel.
        val subscribe = paymentRepository.getProductList(
            paymentClient.channelCode(),
            if (!skuId.isBlank()) "app" else "dialog"
        ).flatMapObservable { products ->
            if (productType == 4) {
                // For productType 4 the server list is dropped. The product is built from price as
                // in requestPaymentChannelsAndPayList and paired with the store details for skuId.
                paymentClient.querySkuDetails(0, listOf(skuId))
                    .map { skuItems ->
                        val skuMap = skuItems.map { Pair(it.id, it) }.toMap()
                        val product = PurchaseProduct(
                            skuId,
                            (price.toFloat() * 100).toInt(),
                            currencyCode,
                            PurchaseProduct.ProductType.FUELBAG
                        )
                        val list = ArrayList<SkuWrapper>()
                        list.add(SkuWrapper(product, skuMap[skuId]))
                        list as List<SkuWrapper>
                    }
            } else {
                // The week card is added before the store query so its details are fetched along
                // with the rest.
                val realProducts = products.toMutableList()
                weekCard?.skuWrapper?.product?.let { realProducts.add(it) }
                paymentClient.querySkuDetails(0, realProducts.map { it.id })
                    .map { skuItems ->
                        val skuMap = skuItems.map { Pair(it.id, it) }.toMap()
                        // Filtering happens after the details are joined, so a non-blank skuId
                        // leaves at most the entries with that id.
                        realProducts.map { SkuWrapper(it, skuMap[it.id]) }
                            .filter { skuId.isBlank() || it.product.id == skuId }
                    }
            }
        }
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn {
                Resource(
                    ResourceState.Error(
                        androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                        it.asClientError().desc
                    ),
                    null
                )
            }
            .doOnNext {
                productsSubject.onNext(it)
                channelSelection.onNext(
                    Resource(ResourceState.Success, Pair(paymentClient.channelCode(), channelName))
                )
            }
            .subscribe()
        // Saved so that cancelCurrentRequest can stop this fetch before a reload.
        pendingRequest = subscribe as AtomicReference<*>
        disposables.add(subscribe)
    }

    /**
     * 按支付渠道请求产品列表，不查询支付客户端的商品详情
     *
     * @param channel 支付渠道Id
     * @param channelName 支付渠道名称
     */
    private fun fetchProductListByChannel(channel: String, channelName: String) {
        // The same product selection as fetchProductList, but without store details, for channels
        // that have no IPaymentClient.
        disposables.add(
            paymentRepository.getProductList(channel, if (!skuId.isBlank()) "app" else "dialog")
                .map { products ->
                    if (productType == 4) {
                        // productType 4 again makes one product from the constructor price, for
                        // example "2.50" to 250, and ignores the server products.
                        val product = PurchaseProduct(
                            skuId,
                            (price.toFloat() * 100).toInt(),
                            currencyCode,
                            PurchaseProduct.ProductType.FUELBAG
                        )
                        val list = ArrayList<SkuWrapper>()
                        list.add(SkuWrapper(product, null))
                        list
                    } else {
                        // The week card is added first and the skuId filter applied after, so with
                        // a non-blank skuId the card stays only if its id matches.
                        val realProducts = products.toMutableList()
                        weekCard?.skuWrapper?.product?.let { realProducts.add(it) }
                        realProducts.map { SkuWrapper(it, null) }
                            .filter { skuId.isBlank() || it.product.id == skuId }
                    }
                }
                .map { Resource(ResourceState.Success, it) }
                .doOnError {
                    productsSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it),
                                it.asClientError().desc
                            ),
                            null
                        )
                    )
                    channelSelection.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
                }
                .doOnSuccess {
                    productsSubject.onNext(it)
                    channelSelection.onNext(Resource(ResourceState.Success, Pair(channel, channelName)))
                }
                .subscribe()
        )
    }



    /**
     * Passes its arguments to the ViewModel in the same order. payChannelJson becomes the channel
     * value sent with orders and completions.
     */
    class PaymentDialogViewModelFactory(
        private val paymentClients: Map<String, IPaymentClient>,
        private val payChannelJson: String?,
        private val paymentTypes: List<String>,
        private val productId: String,
        private val productType: Int,
        private val currentPrice: String,
        private val currencyCode: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only PaymentDialogViewModel or one of its supertypes can be created here.
            if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentDialogViewModel(
                    paymentClients,
                    payChannelJson,
                    paymentTypes,
                    productId,
                    productType,
                    currentPrice,
                    currencyCode
                ) as T
            }
            // Any other requested class is rejected with an exception, not given a null.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
