/*
 * Loads a store section's recommendation lists and a paged like list from the store repository,
 * and publishes each result as a Resource. Construction starts the first section load at once, and
 * its Success or Error goes into a BehaviorSubject exposed as homeData. requestRecommend pages by
 * an offset that grows with each batch. Its results pass through RecommendResultMapper and
 * RecommendResultConsumer into recommendSubject. Every subscription is held in one
 * CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.StoreDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.reader.model.Book
import app.reader.model.StoreRecommend
import result.Resource
import result.ResourceState

class HomeViewModel(private val sectionId: Int, private val repository: StoreDataRepository) :
    ViewModel() {

    private val disposables = CompositeDisposable()

    private val homeDataSubject: io.reactivex.subjects.BehaviorSubject<Resource<List<StoreRecommend>>> =
        io.reactivex.subjects.BehaviorSubject.create()
    /**
     * A PublishSubject, so a like-list page emitted before a view subscribes is lost to that view;
     * it is written by RecommendResultConsumer.
     */
    internal val recommendSubject: PublishSubject<Resource<List<Book>>> = PublishSubject.create()

    /**
     * The section's list, the latest one first for a late observer.
     */
    val homeData: Observable<Resource<List<StoreRecommend>>>
        get() = homeDataSubject.hide()

    init {
        RepositoryProvider.getUserRepository()
        PublishSubject.create<Any>()
        // Runs at construction with isRefresh false, so the result may arrive before any view
        // subscribes; the BehaviorSubject keeps it for them.
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestHomeData(isRefresh: Boolean) {
        disposables.add(
            repository.getNewTypeStoreRecommend(null, isRefresh, sectionId)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    // A failure becomes an Error Resource with null data instead of an error
                    // signal, so the bare subscribe() below never receives an error.
                    val code = ExceptionTransform.resolveError(it).code
                    val desc = ExceptionTransform.resolveError(it).desc
                    Resource(
                        ResourceState.Error(
                            code,
                            desc
                        ), null
                    )
                }
                .doOnNext(homeDataSubject::onNext)
                .subscribe()
        )
    }

    /** How many books of the like list have come so far: the offset requestRecommend asks from. */
    private var recommendOffset = 0

    /** Starts the like list over from its first book. */
    fun reset() {
        recommendOffset = 0
    }

    /** The like list's books after those already come; none left is Loading. */
    fun requestRecommend() {
        // The offset moves only on success, by the batch size. For example, offset 0 and a batch
        // of 10 books leaves 10 for the next call. A failure leaves the offset unchanged, so the
        // next call asks for the same page again.
        disposables.add(
            repository.getStoreMoreRecommend(recommendOffset, null, "", null)
                .doOnSuccess { recommendOffset += it.size }
                .map(RecommendResultMapper::invoke)
                .onErrorReturn { ExceptionTransform.resolveError(it).run { Resource(ResourceState.Error(code, desc), null) } }
                .subscribe(RecommendResultConsumer(this)::invoke)
        )
    }

    /**
     * Builds HomeViewModel with its section id and the store repository from RepositoryProvider;
     * asking for any other class throws IllegalArgumentException.
     */
    class HomeViewModelFactory(private val sectionId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                HomeViewModel(
                    sectionId = sectionId,
                    repository = RepositoryProvider.getStoreRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
