package app.framework.common.ui.payment.premium

import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ErrorResultMapper
import app.framework.common.ui.bookdetail.LambdaConsumer
import app.framework.common.ui.bookdetail.LambdaFunction
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2
import app.reader.model.PremiumDetail
import result.Resource
import result.ResourceState

class PremiumViewModel(
  private val userRepository: UserDataRepository,
  private val premiumRepository: AccountDataRepository
) : q0_2() {

  private val disposables = io.reactivex.disposables.a_2()

  val premiumListSubject = io.reactivex.subjects.a_2<Resource<List<PremiumDetail>>>()

  init {
    io.reactivex.subjects.a_2<Any>()
    disposables.e()
    // The list for product type 0 is requested as soon as the view model is created, so
    // subscribers to premiumListSubject receive it without calling requestPremiumList.
    requestPremiumList(0)
  }

  override fun b() {
    disposables.e()
  }

  fun requestPremiumList(
    productType: Int
  ) {
    // An empty list is reported as the empty state, otherwise the list is delivered as success.
    val mapped = j_2(
      premiumRepository.getPremiumList(productType),
      LambdaFunction({ list: List<PremiumDetail> ->
        if (list.isEmpty()) {
          // An empty result carries null data, so subscribers must check the state before reading
          // it.
          Resource<List<PremiumDetail>>(ResourceState.Empty, null)
        } else {
          Resource(ResourceState.Success, list)
        }
      }, 11)
    )
    // Errors from the request go through ErrorResultMapper before reaching the consumer.
    val withFallback = k_2(mapped, ErrorResultMapper(4), null)
    val consumer = LambdaConsumer({ resource: Resource<List<PremiumDetail>> ->
      premiumListSubject.onNext(resource)
    }, 28)
    disposables.b(d_2(withFallback, consumer).i())
  }

  class PremiumViewModelFactory :
    t0_2.b_2 {
    @Suppress("UNCHECKED_CAST")
    override fun <T : q0_2> a(modelClass: Class<T>): T =
      if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
        PremiumViewModel(
          RepositoryProvider.getUserRepository(),
          RepositoryProvider.getCollectionRepository()
        ) as T
      } else {
        // Any class other than PremiumViewModel or one of its supertypes is rejected.
        throw IllegalArgumentException("No such ViewModel.")
      }
  }
}
