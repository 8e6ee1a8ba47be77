/*
 * Fetches a payment retain action at most once per calendar day for each user and hands it out
 * once. requestAction skips the fetch when the cached last-retain time under the current user's
 * key is today; otherwise it stores the fetched action and its shouldRetain flag. consumeAction
 * writes the current time under the same key.
 */
package app.framework.common.ui.payment.retain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.premium.FunctionConsumer
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.util.DateHelpers
import model.RetainAction

class RetainViewModel : ViewModel() {

  private val disposables = io.reactivex.disposables.CompositeDisposable()
  private val repository = RepositoryProvider.getHomeRepository()
  private var retainAction: RetainAction? = null
  var shouldRetain: Boolean = true

  override fun onCleared() {
    disposables.clear()
  }

  fun requestAction() {
    repository.coreStore.apply {
      if (DateHelpers.isToday(cacheStore.getLong("last_retain_time_" + userId))) {
        return
      }
    }
    // Clearing first cancels any earlier fetch that is still pending, so only the latest reply
    // sets the fields.
    disposables.clear()
    disposables.add(
      SingleDoOnSuccess(
        repository.getPaymentRetain(),
        FunctionConsumer({ result ->
          val action = result as RetainAction
          retainAction = action
          shouldRetain = action.shouldRetain
        }, 1)
      ).subscribe()
    )
  }

  /**
   * Returns the action only while shouldRetain is true and then resets both fields, so a second
   * call returns null; with no stored action it returns null and leaves the cache untouched.
   */
  fun consumeAction(): RetainAction? {
    return retainAction?.let { action ->
      repository.coreStore.apply {
        cacheStore.putLong(
          "last_retain_time_" + userId,
          System.currentTimeMillis()
        )
      }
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

  class RetainViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(RetainViewModel::class.java)) {
        return RetainViewModel() as T
      }
      throw ClassCastException("not a valid class")
    }
  }
}
