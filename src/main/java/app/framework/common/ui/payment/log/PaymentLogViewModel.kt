/*
 * Fetches purchase records and publishes them as Resource values on a BehaviorSubject that the
 * screen observes. Each request first emits Loading synchronously, then emits a Success or Error
 * once the repository call finishes. The first request, with argument 0, starts from init. Request
 * subscriptions are collected and cleared in onCleared.
 */
package app.framework.common.ui.payment.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepository
import app.reader.model.PurchaseDetail
import result.Resource
import result.ResourceState

class PaymentLogViewModel(private val repository: AccountDataRepository) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<PurchaseDetail>>>()

    class PaymentLogViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(PaymentLogViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            // The factory supplies the repository from RepositoryProvider.getCollectionRepository.
            // Asking it for any class not assignable from PaymentLogViewModel throws
            // IllegalArgumentException.
            return PaymentLogViewModel(RepositoryProvider.getCollectionRepository()) as T
        }
    }

    init {
        requestPaymentList(0)
    }

    override fun onCleared() = disposables.clear()

    /**
     * Overlapping calls each emit their own Loading and result, in whatever order their requests
     * finish.
     */
    fun requestPaymentList(page: Int) {
        Resource<List<PurchaseDetail>>(ResourceState.Loading, null).let {
            resultSubject.onNext(it)
        }
        repository.getBookChapters(page)
            .map { list ->
                Resource<List<PurchaseDetail>>(ResourceState.Success, list)
            }
            .onErrorReturn {
                // Failures become an Error value with code 0 and the throwable's message, or an
                // empty string. The subject itself never receives onError, so it keeps delivering
                // later requests.
                Resource<List<PurchaseDetail>>(ResourceState.Error(0, it.message.orEmpty()), null)
            }
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()
            .let { disposable ->
                disposables.add(disposable)
            }
    }
}
