/*
 * Loads the payment channels and their products from the backend and publishes them through Rx
 * subjects for the payment screen. For the store channels "googleplay" and "huawei", backend
 * products are joined with SKU details from the matching IPaymentClient. Purchases passed to
 * completeOrder are sent to the backend for completion, and the result goes to
 * completeOrderResultSubject. selectedChannel is the shared state that links channel loading,
 * reloading and order creation. Every subscription goes into disposables, which onCleared clears.
 */
package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.PurchaseProduct
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.payment.PurchaseInfo
import app.payment.SkuItem
import app.reader.model.ActListResponse
import app.reader.model.CompleteOrderResult
import app.reader.model.CreateOrderResult
import app.reader.model.PaymentChannel
import result.Resource
/**
 * paymentClients is looked up by channel code, platforms only decides the payType sent for
 * channels, and appId is passed to both completion calls.
 */
class PaymentViewModel(
  private val paymentClients: MutableMap<String, IPaymentClient>,
  private val platforms: List<String>,
  private val appId: String?
) : ViewModel() {

  /**
   * Fetch subscriptions that get replaced are removed from here, and CompositeDisposable.remove
   * also disposes them, which cancels the old request.
   */
  val disposables = CompositeDisposable()

  private val paymentRepository: PurchaseDataRepository = RepositoryProvider.getHomeRepository()
  private val userRepository: UserDataRepository = RepositoryProvider.getUserRepository()

  /**
   * A BehaviorSubject, so a screen that subscribes late still gets the latest loading, success,
   * error or empty state.
   */
  private val productsSubject = BehaviorSubject.create<Resource<List<SkuWrapper>>>()
  fun getProducts() = productsSubject

  private val createOrderSubject = BehaviorSubject.create<Resource<CreateOrderResult>>()
  fun getCreateOrder() = createOrderSubject


  private val purchaseSubject = PublishSubject.create<List<PurchaseInfo>>()

  private val completeOrderSubject = PublishSubject.create<CompleteOrder>()


  private val completeOrderResultSubject = BehaviorSubject.create<Resource<CompleteOrderResult>>()
  fun getCompleteOrder() = completeOrderResultSubject

  private val ownedBillsSubject = PublishSubject.create<List<CreateOrderResult>>()
  fun getRestoredBills() = ownedBillsSubject

  /**
   * Set as each completion starts; because flatMapSingle can run several completions at once, it
   * holds the most recent one.
   */
  private var currentOrder: CompleteOrder? = null

  private val actOperationSubject = BehaviorSubject.create<ActListResponse>()

  fun getAdsIds() = actOperationSubject

  var currentFetchDisposable: Disposable? = null

  private val selectedChannelSubject =
    PublishSubject.create<Resource<Pair<String, String>>>()

  fun getSelectedChannel() = selectedChannelSubject

  private var channelDisposable: Disposable? = null

  private val channelsSubject = PublishSubject.create<List<PaymentChannel>>()
  fun getChannels() = channelsSubject

  /**
   * Holds (code, name). It is set by selectChannel and by the first channel of
   * loadChannelsAndProducts, and read by reloadSelectedChannel and createOrder.
   */
  private var selectedChannel: Pair<String, String>? = null

  init {
    val repository: BenefitsDataRepository = RepositoryProvider.getBenefitsRepository()

    // All subjects are declared above this block, so they already exist when this call starts
    // emitting to them.
    loadChannelsAndProducts()

    // For each batch, every purchase is saved on the io scheduler, then the full cached order list
    // is emitted once for that batch.
    disposables.add(
      purchaseSubject
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .doOnNext { billList ->
          billList.forEach {
            paymentRepository.saveOrder(
              it.skuId,
              it.purchaseToken,
              it.channel,
              null
            )

          }
        }
        .doOnNext {
          ownedBillsSubject.onNext(paymentRepository.getCachedOrders())
        }
        .subscribe()
    )

    disposables.add(
      completeOrderSubject
        .flatMapSingle { completeOrder ->
          currentOrder = completeOrder
          // A channel ending in "huawei" uses the Huawei completion, and any other value, such as
          // "googleplay", uses Google Play. Both copy the channel onto the result so observers can
          // tell which store it came from.
          val single: Single<CompleteOrderResult> =
            if (completeOrder.channel.endsWith("huawei")) {
              paymentRepository
                .completeHuaWei(
                  completeOrder.packageName,
                  completeOrder.sku,
                  completeOrder.purchaseToken,
                  completeOrder.orderId,
                  appId,
                  completeOrder.channel
                )
                .map {
                  it.channel = completeOrder.channel
                  it
                }
            } else {
              paymentRepository.completeGooglePlay(
                completeOrder.packageName,
                completeOrder.sku,
                completeOrder.purchaseToken,
                completeOrder.orderId,
                appId
              ).map { it.apply { channel = completeOrder.channel } }
            }

          // Errors are turned into Resource.error inside flatMapSingle so that one failed
          // completion does not end the stream for later orders.
          return@flatMapSingle single.map<Resource<CompleteOrderResult>> {
            Resource.success(it)
          }.onErrorReturn {
            Resource.error(it)
          }
        }
        .doOnNext { resource ->
          completeOrderResultSubject.onNext(resource)
        }
        .subscribe()
    )

    // The error handler is empty, so if this request fails, getAdsIds simply never emits.
    disposables.add(
      repository
        .requestActOperation(23)
        .subscribe({ list ->
          actOperationSubject.onNext(list)
        }, {})
    )
  }

  override fun onCleared() {
    // After this, any lookup in paymentClients finds nothing.
    paymentClients.clear()
    disposables.clear()
  }

  fun selectChannel(code: String, name: String, showLoading: Boolean) {
    selectedChannel = Pair(code, name)
    if (showLoading) {
      selectedChannelSubject.onNext(Resource.loading2(null))
    }
    // Cancels the earlier product fetch so a slow old response cannot overwrite the new channel's
    // products. Only the inner fetch is tracked; earlier connect subscriptions stay in
    // disposables.
    currentFetchDisposable?.let { disposables.remove(it) }
    // Non-store channels use backend products only, so each SkuWrapper has null SKU details.
    if (code != "googleplay" && code != "huawei") {
      val disposable = paymentRepository
        .getProductList(code, "app")
        .map { products -> products.map { SkuWrapper(it, null) } }
        .map { Resource.success(it) }
        .doOnError { t ->
          productsSubject.onNext(Resource.error(t))
          // The channel is still reported as selected on error, so the UI can show it next to the
          // product error.
          selectedChannelSubject.onNext(Resource.success(Pair(code, name)))
        }
        .doOnSuccess { r ->
          productsSubject.onNext(r)
          selectedChannelSubject.onNext(Resource.success(Pair(code, name)))
        }
        .subscribe()

      currentFetchDisposable = disposable

      disposables.add(disposable)
    } else {
      // A store code with no client returns quietly; if showLoading was true, the selected channel
      // stays in loading.
      val client = paymentClients[code] ?: return
      // Each emission from connect starts a new product fetch that replaces
      // currentFetchDisposable.
      val observable = client.connect()
        .doOnNext { _ ->
          val fetchDisposable = paymentRepository
            .getProductList(client.channelCode(), "app")
            .flatMapObservable { products ->
              client.querySkuDetails(0, products.map { it.id })
                .map { skuItems -> mapSkuItems(products, skuItems) }
            }
            .map { Resource.success(it) }
            .onErrorReturn { Resource.error(it) }
            .doOnNext {
              productsSubject.onNext(it)
              // Reports client.channelCode() rather than the code argument.
              selectedChannelSubject.onNext(Resource.success(Pair(client.channelCode(), name)))
            }
            .subscribe()
          currentFetchDisposable = fetchDisposable
          disposables.add(fetchDisposable)
        }
        .subscribe()
      disposables.add(observable)
    }
  }

  fun reloadSelectedChannel() {
    val value = selectedChannel ?: return
    selectChannel(value.first, value.second, false)
  }

  fun loadChannelsAndProducts() {
    productsSubject.onNext(Resource.loading2(null))
    // Removing the earlier channel request cancels it, so only the latest request fills the
    // subjects.
    channelDisposable?.apply {
      disposables.remove(this)
    }
    val size = platforms.size
    // 1 when only Google Play is offered, 2 when only Huawei is offered, otherwise 0
    val payType = if (size == 1) {
      if (platforms.contains("googleplay")) {
        1
      } else if (platforms.contains("huawei")) {
        2
      } else 0
    } else {
      0
    }
    channelDisposable = paymentRepository.getPaymentChannelsPayList(payType, "app")
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess { response ->
        if (response.channels.isNotEmpty()) {
          channelsSubject.onNext(response.channels)
          val list: List<PaymentChannel> = response.channels
          // The first channel becomes the default selection, but only store channels with a
          // client, or non-store channels, emit products for it.
          val code = list[0].code
          val name = list[0].name
          selectedChannel = Pair(code, name)
          if (response.products.isNotEmpty()) {
            if (code == "googleplay" || code == "huawei") {
              when (val pc = paymentClients[code]) {
                // No products are emitted on this path, so productsSubject stays in the loading
                // state set above.
                null -> {
                  // Payment client not available
                }

                else -> {
                  val disposable = pc.connect()
                    .flatMap { _ ->
                      pc.querySkuDetails(0, response.products.map { product -> product.id })
                    }
                    .map { list ->
                      mapSkuItems(response.products, list)
                    }
                    .map { Resource.success(it) }
                    .onErrorReturn { Resource.error(it) }
                    .doOnNext { resource ->
                      productsSubject.onNext(resource)
                      selectedChannelSubject.onNext(Resource.success(Pair(code, name)))
                    }
                    .subscribe()
                  disposables.add(disposable)
                }
              }
            } else {
              val list1 = response.products.map {
                SkuWrapper(it, null)
              }
              productsSubject.onNext(Resource.success(list1))
              selectedChannelSubject.onNext(Resource.success(Pair(code, name)))
            }
          } else {
            // Channels exist but there are no products.
            productsSubject.onNext(Resource.empty())
          }
        } else {
          productsSubject.onNext(Resource.empty())
        }
      }
      .doOnError {
        productsSubject.onNext(Resource.error(it))
      }
      .subscribe()

    // Always non-null here because it was just assigned above.
    disposables.add(channelDisposable!!)
  }

  fun restorePurchases() {
      // Each client connects and then starts its own restore; nothing here collects the restored
      // purchases.
      paymentClients.forEach { (_, client) ->
        val disposable = client.connect()
          .subscribe { client.restorePurchases() }
        disposables.add(disposable)
      }
  }

  /** The channel request in flight, which a retry replaces. */
  val requestDisposable: Disposable? get() = channelDisposable

  /**
   * Simply reruns the full channel and product load.
   */
  fun requestPaymentData() = loadChannelsAndProducts()

  /** Creates the backend's top-up order (type 1) for [productId]; the result goes to getCreateOrder(). */
  fun createOrder(productId: String, platform: String, payType: String, payMethod: String) {
    disposables.add(
      paymentRepository.createOrder(productId, selectedChannel?.first ?: platform, 1, "", payType, payMethod, null, null)
        .map<Resource<CreateOrderResult>> { Resource.success(it as CreateOrderResult) }
        .onErrorReturn { Resource.error(it) }
        .subscribe { result -> createOrderSubject.onNext(result) }
    )
  }

  /** Completes a store purchase with the backend; the result goes to getCompleteOrder(). */
  fun completeOrder(order: CompleteOrder) = completeOrderSubject.onNext(order)

  /**
   * A left join on id that keeps the order of products. For example, products [a, b] with details
   * [b] gives [(a, null), (b, b)]. If two details share an id, associateBy keeps the last one.
   */
  private fun mapSkuItems(
    products: List<PurchaseProduct>,
    skuDetails: List<SkuItem>
  ): List<SkuWrapper> {
    val map = skuDetails.associateBy { it.id }

    return products.map {
      SkuWrapper(
        it, map[it.id]
      )
    }
  }

  class PaymentViewModelFactory(
    private val paymentClients: MutableMap<String, IPaymentClient>,
    private val platforms: List<String>,
    private val appId: String?
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // This check is true when modelClass is PaymentViewModel itself or one of its supertypes.
      // Any other class throws IllegalArgumentException.
      if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
        return PaymentViewModel(paymentClients, platforms, appId) as T
      }
      throw IllegalArgumentException("No such ViewModel.")
    }
  }


}
