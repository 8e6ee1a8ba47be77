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
     * Only the ChapterApi side of the given repository is used.
     */
    private val repository: ChapterApi = repository

    val disposables = CompositeDisposable()

    /**
     * Keeps the latest state so a subscriber attaching later gets it at once.
     */
    val recordSubject = BehaviorSubject.create<Resource<List<CostBook>>>()

    /**
     * The first page starts loading on creation, before the fragment subscribes.
     */
    init {
        requestCostBook(0)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Emits Loading, then one Success or failure; errors become values, so the subject never
     * terminates.
     */
    fun requestCostBook(index: Int) {
        recordSubject.onNext(Resource(ResourceState.Loading, null))

        disposables.add(
            repository.getChapterDetail(index)
                .map<Resource<List<CostBook>>> {
                    Resource(ResourceState.Success, it)
                }.onErrorReturn {
                    Resource.error(it)
                }
                .doOnSuccess { recordSubject.onNext(it) }
                .subscribe()
        )
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                val userRepository = RepositoryProvider.getCollectionRepository()
                return SubscribeRecordViewModel(userRepository) as T
            } else throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
