/*
 * Runs the payment dialog for a week card. On creation it loads the payment channels, filters them
 * by the given platforms and auto-selects the first one; selecting a store channel connects that
 * store's client and queries the SKU details. Every outcome is pushed as a Resource through the
 * subjects the screen observes. Store purchases are saved and the cached bills republished, and
 * orders pushed into orderSubject are completed on the backend through the Huawei or Google Play
 * endpoint. All subscriptions live in disposables, which onCleared disposes.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.payment.PurchaseOrder

import app.payment.PurchaseInfo

import group.deny.platform_api.payment.IPaymentClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.reader.model.CompleteOrderResult
import app.reader.model.PaymentChannel
import app.reader.model.CreateOrderResult as PaymentOrder

import result.Resource
import result.ResourceState
import app.framework.common.asClientError

class MineWeekDialogViewModel(
    val paymentClients: Map<String, IPaymentClient>,
    val platforms: List<String>,
    val channelCode: String?
) : ViewModel() {
    /**
     * Keeps the live channel request so a repeated requestPaymentChannels can remove it from
     * disposables, which also disposes it, before starting a new one.
     */
    var channelSubscriber: LambdaSubscriber<*>? = null
    val disposables = CompositeDisposable()
    val repository = RepositoryProvider.getHomeRepository()
    val userRepository = RepositoryProvider.getUserRepository()

    /**
     * A BehaviorSubject, so an observer that subscribes late still gets the latest Loading, Empty,
     * Success or Error state.
     */
    val paymentStateSubject = BehaviorSubject.create<Resource<SkuWrapper>>()
    val createOrderSubject = BehaviorSubject.create<Resource<PaymentOrder>>()
    val purchaseActions = PublishSubject.create<List<PurchaseInfo>>()
    val orderSubject = PublishSubject.create<PurchaseOrder>()
    val completeOrderSubject = BehaviorSubject.create<Resource<CompleteOrderResult>>()

    val billsSubject = PublishSubject.create<List<PaymentOrder>>()
    val channelsSubject = PublishSubject.create<List<PaymentChannel>>()
    /**
     * The filtered channel list from the latest successful response; null until the first one
     * arrives.
     */
    var channels: List<PaymentChannel>? = null
    val selectedChannelSubject = PublishSubject.create<Resource<Pair<String, String>>>()

    /**
     * Must be set before selectChannel runs; while it or its product is null, selection ends
     * early.
     */
    var weekCardSkuWrapper: WeekCardProduct? = null
    var currentOrder: PurchaseOrder? = null

    init {
        requestPaymentChannels()

        // Each purchase is saved on the io scheduler, then the whole cached order list is
        // republished to billsSubject.
        val purchaseActionSubscribe =
            purchaseActions.observeOn(Schedulers.io())
                .doOnNext { list ->
                    list.forEach { repository.saveOrder(it.skuId, it.purchaseToken, it.channel, null) }
                }
                .doOnNext {
                    billsSubject.onNext(repository.getCachedOrders())
                }
                .subscribe()
        disposables.add(purchaseActionSubscribe)



        val completeOrderSubscribe =
            orderSubject.flatMapSingle { order ->
                currentOrder = order
                // A substring test: any channel whose code contains "huawei" takes the Huawei
                // endpoint, and every other channel takes the Google Play one.
                if (order.channel.contains("huawei")) {
                    repository.completeHuaWei(
                        order.orderId, order.productId, order.purchaseToken, order.purchaseData,
                        channelCode, order.channel
                    )
                        .map {
                            // Copies the order's channel onto the result so the observer can tell
                            // which store the completion belongs to.
                            it.channel = order.channel
                            Resource(ResourceState.Success, it)
                        }
                        .onErrorReturn {
                            val code = it.asClientError().code
                            val desc = it.asClientError().desc
                            Resource(ResourceState.Error(code, desc), null)
                        }
                } else {
                    repository.completeGooglePlay(
                        order.packageName, order.productId, order.purchaseToken, order.orderId,
                        channelCode
                    )
                        .map {
                            it.channel = order.channel
                            Resource(ResourceState.Success, it)
                        }
                        .onErrorReturn {
                            val code = it.asClientError().code
                            val desc = it.asClientError().desc
                            Resource(ResourceState.Error(code, desc), null)
                        }
                }
            }
                .doOnNext { completeOrderSubject.onNext(it) }
                .subscribe()
        disposables.add(completeOrderSubscribe)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun selectChannel(channelCode: String, channelName: String, showError: Boolean) {
        val priceWeek = weekCardSkuWrapper?.skuWrapper?.product


        // With showError false, as on auto-selection, a missing product returns without emitting
        // anything.
        if (priceWeek == null) {
            if (showError) {
                paymentStateSubject.onNext(Resource(ResourceState.Empty, null))
            }
            return
        }


        when (channelCode) {
            "googleplay", "huawei" -> { // onNext on success or failure
                // A store channel with no matching client returns silently, leaving
                // paymentStateSubject at its previous state.
                val client = paymentClients[channelCode] ?: return

                val subscribeClient = client.connect()
                    .flatMap {
                        client.querySkuDetails(0, listOf(priceWeek.id))
                            .map { skuItems ->
                                val skuMap = skuItems.associateBy { it.id }
                                // The store may not return the requested id, in which case the
                                // wrapper gets a null detail.
                                SkuWrapper(priceWeek, skuMap[priceWeek.id])
                            }
                    }
                    .map { Resource(ResourceState.Success, it) }
                    .onErrorReturn {
                        val code = it.asClientError().code
                        val desc = it.asClientError().desc
                        Resource(ResourceState.Error(code, desc), null)
                    }
                    .doOnNext {
                        // The channel is reported as selected even when the SKU query failed, so
                        // the screen shows both the error and the chosen channel.
                        paymentStateSubject.onNext(it)
                        val pair = Pair(channelCode, channelName)
                        selectedChannelSubject.onNext(Resource(ResourceState.Success, pair))
                    }
                    .subscribe()

                disposables.add(subscribeClient)
            }
            else -> {
                // Channels with no store client skip the store query and get a wrapper with null
                // store details.
                paymentStateSubject.onNext(Resource(ResourceState.Success, SkuWrapper(priceWeek, null)))
                val pair = Pair(channelCode, channelName)
                selectedChannelSubject.onNext(Resource(ResourceState.Success, pair))
            }
        }
    }


    /** Creates the backend's order ([orderType] 4 for the week card); the result goes to createOrderSubject. */
    fun createOrder(skuId: String, platform: String, orderType: Int, payType: String, payMethod: String) {
        // Errors become an Error resource, so createOrderSubject receives both outcomes and this
        // subscription never reaches onError.
        disposables.add(
            repository.createOrder(skuId, platform, orderType, "", payType, payMethod, null, null)
                .map<Resource<PaymentOrder>> { Resource(ResourceState.Success, it as PaymentOrder) }
                .onErrorReturn { Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null) }
                .subscribe { result -> createOrderSubject.onNext(result) }
        )
    }

    /** Asks every store for the purchases it still holds; they come back to the screen's listener. */
    fun restoreBills() {
        // Each store connects on its own, and restorePurchases runs on every emission of that
        // store's connect stream.
        paymentClients.forEach { (_, client) ->
            disposables.add(client.connect().doOnNext { client.restorePurchases() }.subscribe())
        }
    }

    fun requestPaymentChannels() {
        // Loading goes out first, so observers show progress before the request answers.
        paymentStateSubject.onNext(Resource(ResourceState.Loading, null))

        val channelSubscribe = channelSubscriber
        if (channelSubscribe != null) {
            disposables.remove(channelSubscribe)
        }

        val subscribeChannel = repository.getPaymentChannels()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                // With a single platform, the other store's channel is hidden
                channels = result.channels.filter { channel ->
                    if (platforms.size == 1) {
                        // With only "googleplay" the huawei channel is dropped; with only "huawei"
                        // the googleplay channel is dropped; any other single platform, or two or
                        // more platforms, keeps every channel.
                        if (platforms.contains("googleplay")) {
                            "huawei" != channel.code
                        } else {
                            !platforms.contains("huawei") || "googleplay" != channel.code
                        }
                    } else {
                        true
                    }
                }
                val list = channels
                if (list != null) {
                    if (list.isNotEmpty()) {
                        channelsSubject.onNext(list)
                        // The condition reduces to code != "huawei": for [huawei, googleplay]
                        // nothing is auto-selected, while for [googleplay, huawei] googleplay is
                        // selected without showing errors.
                        if (list[0].code == "googleplay" || list[0].code != "huawei") {
                            selectChannel(list[0].code, list[0].name, false)
                        }
                    } else {
                        // An empty list after filtering is reported as Empty rather than Success.
                        paymentStateSubject.onNext(Resource(ResourceState.Empty, null))
                    }
                }
            }
            .doOnError {
                // A failed request emits Error and leaves channels at its previous value.
                val code = it.asClientError().code
                val desc = it.asClientError().desc
                paymentStateSubject.onNext(Resource(ResourceState.Error(code, desc), null))
            }
            .subscribe()

        // The cast assumes subscribe() on this stream returns a LambdaSubscriber, which is kept
        // for removal on the next call.
        channelSubscriber = subscribeChannel as LambdaSubscriber<*>

        disposables.add(subscribeChannel)
    }

    // ViewModel factory for creating view models
    class ViewModelFactory(
        val client: Map<String, IPaymentClient>,
        val platforms: List<String>,
        val channelCode: String?
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only MineWeekDialogViewModel, passing the clients, platforms and channel code
            // through; any other class throws.
            if (modelClass.isAssignableFrom(MineWeekDialogViewModel::class.java)) {
                return MineWeekDialogViewModel(client, platforms, channelCode) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
