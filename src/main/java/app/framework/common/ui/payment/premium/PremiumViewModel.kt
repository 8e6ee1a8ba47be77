/*
 * Loads the premium product list from the account repository and publishes it as a Resource
 * through a BehaviorSubject, so observers that subscribe later still get the latest state. The
 * constructor requests product type 0 straight away. requestPremiumList maps the reply to an Empty
 * or Success resource, replaces a failure with a mapped error result and pushes the outcome into
 * the subject. Subscriptions are kept in a CompositeDisposable that is cleared in onCleared.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ErrorResultMapper
import app.framework.common.ui.bookdetail.LambdaConsumer
import app.framework.common.ui.bookdetail.LambdaFunction
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.reader.model.PremiumDetail
import result.Resource
import result.ResourceState

class PremiumViewModel(
  private val userRepository: UserDataRepository,
  private val premiumRepository: AccountDataRepository
) : ViewModel() {

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * Has no value until the first request finishes, and after that replays the most recent Resource
   * to each new observer.
   */
  val premiumListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<PremiumDetail>>>()

  init {
    io.reactivex.subjects.BehaviorSubject.create<Any>()
    disposables.clear()
    requestPremiumList(0)
  }

  override fun onCleared() {
    disposables.clear()
  }

  fun requestPremiumList(
    productType: Int
  ) {
    // An empty list is reported as the empty state, otherwise the list is delivered as success.
    val mapped = SingleMap(
      premiumRepository.getPremiumList(productType),
      LambdaFunction({ list: List<PremiumDetail> ->
        if (list.isEmpty()) {
          Resource<List<PremiumDetail>>(ResourceState.Empty, null)
        } else {
          Resource(ResourceState.Success, list)
        }
      }, 11)
    )
    // Any error is passed to ErrorResultMapper, and what it returns is emitted as a normal
    // success, so the chain does not end in onError.
    val withFallback = SingleOnErrorReturn(mapped, ErrorResultMapper(4), null)
    val consumer = LambdaConsumer({ resource ->
      @Suppress("UNCHECKED_CAST") premiumListSubject.onNext(resource as Resource<List<PremiumDetail>>)
    }, 28)
    // Each call adds its own subscription, so repeated requests can all reach the subject;
    // clearing in onCleared stops any delivery still pending.
    disposables.add(SingleDoOnSuccess(withFallback, consumer).subscribe())
  }

  /**
   * Builds the view model with repositories taken from RepositoryProvider and throws
   * IllegalArgumentException for any other class.
   */
  class PremiumViewModelFactory :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
        PremiumViewModel(
          RepositoryProvider.getUserRepository(),
          RepositoryProvider.getCollectionRepository()
        ) as T
      } else {
        throw IllegalArgumentException("No such ViewModel.")
      }
  }
}
