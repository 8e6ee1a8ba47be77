/*
 * Loads unlock records a page at a time and publishes each result on recordSubject, first as
 * Loading and then as Success or Error. It also keeps every record loaded since the last
 * first-page request, so a fragment whose view is rebuilt can get the whole list back through
 * replayLoaded. Loading starts in init, so the first page is already requested before any view
 * subscribes.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.CostBook
import app.remote.ChapterApi
import result.Resource
import result.ResourceState

class SubscribeRecordViewModel(
    repository: AccountDataRepository
) : ViewModel() {

    /**
     * Held as a ChapterApi; only getChapterDetail is called on it.
     */
    private val repository: ChapterApi = repository

    val disposables = CompositeDisposable()

    /**
     * As a BehaviorSubject, it hands its latest value to each new subscriber, so a view that
     * subscribes late still sees the last Loading, Success or Error.
     */
    val recordSubject = BehaviorSubject.create<Resource<List<CostBook>>>()

    /** Every record loaded since the first page, for a view built anew while this model lives on. */
    @Volatile
    private var records: List<CostBook> = emptyList()

    init {
        requestCostBook(0)
    }

    override fun onCleared() {
        // Dispose rather than clear, because the model is finished and any later add should be
        // disposed at once.
        disposables.dispose()
        super.onCleared()
    }

    fun requestCostBook(index: Int) {
        // Sent before the request, so a subscriber sees Loading ahead of the result.
        recordSubject.onNext(Resource(ResourceState.Loading, null))
        // A first page starts the kept records anew.
        if (index == 0) records = emptyList()

        disposables.add(
            repository.getChapterDetail(index)
                .map<Resource<List<CostBook>>> {
                    Resource(ResourceState.Success, it)
                }.onErrorReturn {
                    Resource.error(it)
                }
                .doOnSuccess {
                    // The orEmpty call lets an Error, whose data may be null, add nothing to the
                    // kept records.
                    records = records + it.data.orEmpty()
                    recordSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** Puts every record loaded so far in place of the last page, for a view that subscribes anew. */
    fun replayLoaded() {
        val kept = records
        // When nothing is kept, the subject's latest value is left as it is.
        if (kept.isNotEmpty()) recordSubject.onNext(Resource(ResourceState.Success, kept))
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting any other class throws an IllegalArgumentException.
            if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                val userRepository = RepositoryProvider.getCollectionRepository()
                return SubscribeRecordViewModel(userRepository) as T
            } else throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
