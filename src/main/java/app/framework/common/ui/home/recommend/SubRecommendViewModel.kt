/*
 * Loads one recommendation page from StoreRepository when created and again on each refresh. Each
 * outcome is turned into a Resource and pushed into recommendResults: a failure becomes an Error
 * resource with a code and a description, so the subject is never terminated with an error.
 * Subscriptions are collected and disposed in onCleared.
 */
package app.framework.common.ui.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.SubRecommendEntity
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.StoreRepository
import result.Resource
import result.ResourceState

/**
 * One recommendation page of the store ([page]), with its title and sections.
 */
class SubRecommendViewModel(private val repository: StoreRepository, private val page: Int) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** Replays the last result to a view that subscribes after the request finished. */
    val recommendResults = BehaviorSubject.create<Resource<SubRecommendEntity>>()

    init {
        // Starts the first load as soon as the view model exists, before any view subscribes.
        refresh()
    }

    fun refresh() {
        // Each call adds a new subscription; the earlier ones stay in disposables until onCleared.
        disposables.add(
            repository.getSubRecommend(page, null)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { ExceptionTransform.resolveError(it).run { Resource(ResourceState.Error(code, desc), null) } }
                .subscribe { it -> recommendResults.onNext(it) }
        )
    }

    override fun onCleared() = disposables.dispose()

    /**
     * Passes the page through, and takes the repository from RepositoryProvider for every model it
     * creates.
     */
    class Factory(private val page: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubRecommendViewModel(RepositoryProvider.getStoreRepository(), page) as T
    }
}
