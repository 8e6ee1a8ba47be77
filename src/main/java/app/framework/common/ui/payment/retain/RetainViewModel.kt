package app.framework.common.ui.payment.retain

import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.premium.FunctionConsumer
import io.reactivex.internal.operators.single.d_2
import kotlin.reflect.p_2
import model.RetainAction

class RetainViewModel : q0_2() {

  private val disposables = io.reactivex.disposables.a_2()
  private val repository = RepositoryProvider.getHomeRepository()
  private var retainAction: RetainAction? = null
  private var shouldRetain: Boolean = true

  override fun b() {
    disposables.e()
  }

  fun requestAction() {
    repository.coreStore.apply {
      // Whether the request is skipped depends on the per-user key that consumeAction writes.
      if (p_2.u(cacheStore.getString("last_retain_time_" + getUserId()))) {
        return
      }
    }
    disposables.e()
    disposables.b(
      d_2(
        repository.getPaymentRetain(),
        FunctionConsumer({ result ->
          val action = result as RetainAction
          retainAction = action
          shouldRetain = action.shouldRetain
        }, 1)
      ).i()
    )
  }

  fun consumeAction(): RetainAction? {
    return retainAction?.let { action ->
      repository.coreStore.apply {
        // The time is stored on every consume, even when null is returned.
        cacheStore.putLong(
          System.currentTimeMillis(),
          "last_retain_time_" + getUserId()
        )
      }
      // An action is handed out at most once. Both branches clear retainAction, and the else
      // branch returns null.
      if (shouldRetain) {
        retainAction = null
        shouldRetain = false
        action
      } else {
        retainAction = null
        retainAction
      }
    }
  }

  class RetainViewModelFactory : t0_2.b_2 {
    @Suppress("UNCHECKED_CAST")
    override fun <T : q0_2> a(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(RetainViewModel::class.java)) {
        return RetainViewModel() as T
      }
      // Any class other than RetainViewModel or one of its supertypes is rejected.
      throw ClassCastException("not a valid class")
    }
  }
}
