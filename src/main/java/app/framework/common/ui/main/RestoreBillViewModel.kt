/*
 * Restores and completes store purchases for each payment channel. restoreBills connects every
 * IPaymentClient and asks it to restore purchases, while callers push CompleteOrder items into
 * completeOrderSubject. Each pushed item gets its order id looked up and is sent to the Huawei or
 * the Google Play completion call according to its channel. A successful result is then consumed
 * at the client registered for its channel. All subscriptions share one CompositeDisposable that
 * onCleared disposes, after which pushed items reach no subscriber.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import app.remote.OrderApi
import app.remote.SessionStore
import app.reader.model.CompleteOrderResult
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.SystemSettingsDataSource
import com.elritix.data.VipDataRepository
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import result.Resource
import result.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import repository.PurchaseRepository

class RestoreBillViewModel(
    billRepository: PurchaseDataRepository,
    private val paymentClients: Map<String, IPaymentClient>,
    vipRepository: VipDataRepository,
    repository: SystemSettingsDataSource
) : ViewModel() {

  private val billRepository: PurchaseRepository = billRepository
  private val repository: SystemSettingsDataSource = repository
  private val disposables = CompositeDisposable()
  val completeOrderSubject = PublishSubject.create<CompleteOrder>()
  private val completeResultSubject = PublishSubject.create<Resource<CompleteOrderResult>>()

  init {

    // observeOn comes first, so the order lookup in map and the completion calls run on the io
    // scheduler. onErrorReturn turns a failed call into an error Resource, so one failure does not
    // end the stream.
    val disposable = completeOrderSubject.observeOn(io.reactivex.schedulers.Schedulers.io())
        .map(::completeOrderAction)
        .flatMapSingle {
          // Matching is by substring, so any channel name containing huawei takes this branch.
          // Every other channel goes to completeGooglePlay, which is not given the channel.
          if (it.channel.contains("huawei")) {
            billRepository.completeHuaWei(it.packageName, it.sku, it.purchaseToken,
                it.orderId, null, it.channel)
                .doOnSuccess { result -> result.updateChannel(it.channel) }
                .map<Resource<CompleteOrderResult>>(CompleteGooglePlaySubscriptionMapper()).onErrorReturn { e -> Resource.error(e) }
          } else {
            billRepository.completeGooglePlay(it.packageName, it.sku, it.purchaseToken,
                it.orderId, null)
                .doOnSuccess { result -> result.updateChannel(it.channel) }
                .map<Resource<CompleteOrderResult>>(CompleteGooglePlaySubscriptionMapper()).onErrorReturn { e -> Resource.error(e) }
          }
        }
        // A purchase the backend refuses is an Error result: it stays with the store, and the
        // others are still sent and consumed.
        .doOnNext { result -> result.data?.let { order -> paymentClients[order.channel]?.consume(order.purchaseToken, order.sku) } }
        .subscribe()
    disposables.add(disposable)
  }

  private fun completeOrderAction(it: CompleteOrder): CompleteOrder {
    val sku = it.sku
    val channel = it.channel
    // The order id from the repository replaces the one on the incoming item, and the other fields
    // are copied unchanged.
    val orderId = billRepository.getOrderStatus(sku, channel)
    val item = CompleteOrder(it.packageName, it.sku, it.purchaseToken, orderId, channel)
    return item
  }

  private class CompleteGooglePlaySubscriptionObserver(
      private val model: RestoreBillViewModel
  ) : (Resource<CompleteOrderResult>) -> Unit {

    override fun invoke(resource: Resource<CompleteOrderResult>) {
      model.completeResultSubject.onNext(resource)
    }
  }

  private class CompleteGooglePlaySubscriptionMapper :
      (CompleteOrderResult) -> Resource<CompleteOrderResult> {
    override fun invoke(it: CompleteOrderResult): Resource<CompleteOrderResult> {
      // Only successful results reach this mapper; errors are wrapped by onErrorReturn instead.
      return Resource(ResourceState.Success, it)
    }
  }

  class ViewModelFactory(
      private val paymentClients: Map<String, IPaymentClient>
  ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // isAssignableFrom also accepts supertypes, so asking for ViewModel::class builds a
      // RestoreBillViewModel too.
      if (modelClass.isAssignableFrom(RestoreBillViewModel::class.java)) {
        return RestoreBillViewModel(
            RepositoryProvider.getHomeRepository(),
            paymentClients,
            VipDataRepository(RepositoryProvider.store),
            RepositoryProvider.getReaderRepository()
        ) as T
      }
      throw IllegalArgumentException("No such ViewModel.")
    }
  }

  override fun onCleared() {
    disposables.dispose()
  }

  /**
   * Each client's restorePurchases runs on every value its connect stream emits, so a stream that
   * emits twice restores twice.
   */
  fun restoreBills() {
    paymentClients.forEach { (t, u) ->
      val disposable = u.connect()
          .doOnNext {
            u.restorePurchases()
          }
          .subscribe()
      disposables.add(disposable)
    }
  }
}
