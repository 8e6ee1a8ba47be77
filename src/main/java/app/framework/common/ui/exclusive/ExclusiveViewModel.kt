package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.StoreRecommend
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.StoreDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import result.Resource
import result.ResourceState

/**
 * The recommendations of one server channel of the discover page. The first request runs when the
 * model is created.
 */
class ExclusiveViewModel(
    private val channelId: String,
    private val repository: StoreDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val exclusiveSubject = BehaviorSubject.create<Resource<List<StoreRecommend>>>()

    val exclusive: Observable<Resource<List<StoreRecommend>>>
        get() = exclusiveSubject.hide()

    init {
        requestExclusive(false)
    }

    /**
     * Drops the request still running, so an older answer cannot follow a newer one.
     */
    fun reset() {
        disposables.clear()
    }

    /**
     * [refresh] skips the cached list. Failures become an Error resource, so the stream goes on.
     */
    fun requestExclusive(refresh: Boolean) {
        disposables.add(
            repository.getExclusiveRecommend(channelId, null, refresh)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    val error = ExceptionTransform.resolveError(it)
                    Resource(ResourceState.Error(error.code, error.desc), null)
                }
                .subscribe(exclusiveSubject::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val channelId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                return ExclusiveViewModel(channelId, RepositoryProvider.getStoreRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
