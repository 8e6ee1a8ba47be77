/*
 * Fetches the batch details from the collection repository. Each result is wrapped as a Resource
 * and sent to one of two subjects, chosen by the offset. Both subjects are BehaviorSubjects, so
 * the fragment gets the latest result even when it subscribes after the request has finished.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.BatchSubscribeDetail
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import result.Resource
import result.ResourceState

/**
 * The chapters unlocked by one batch unlock ([batchId]) of a book, a page at a time from an
 * offset (the number of rows already shown).
 */
class BatchSubscribeLogViewModel(private val bookId: Int, private val batchId: Int) : ViewModel() {

    val disposables = CompositeDisposable()

    private val repository = RepositoryProvider.getCollectionRepository()

    /** The first page (offset 0). */
    val logSubject = BehaviorSubject.create<Resource<List<BatchSubscribeDetail>>>()

    /** Each further page. */
    val moreLogSubject = BehaviorSubject.create<Resource<List<BatchSubscribeDetail>>>()

    init {
        // The first page is requested as soon as the model is built, before any view subscribes.
        requestSubscribeLog(0)
    }

    /**
     * Offset 0 goes to logSubject and any other offset to moreLogSubject. For example, offset 20
     * after twenty rows adds to the list. A failure becomes an Error resource, so the subject
     * still receives an item.
     */
    fun requestSubscribeLog(offset: Int) {
        disposables.add(
            repository.getBatchDetails(bookId, batchId, offset)
                .map<Resource<List<BatchSubscribeDetail>>> {
                    // An empty list becomes Empty rather than Success. The fragment shows it as
                    // the empty page, or as the end of paging.
                    if (it.isEmpty()) Resource(ResourceState.Empty, it) else Resource(ResourceState.Success, it)
                }
                .onErrorReturn { Resource.error(it) }
                .subscribe { it -> (if (offset == 0) logSubject else moreLogSubject).onNext(it) }
        )
    }

    fun loadMore(offset: Int) = requestSubscribeLog(offset)

    override fun onCleared() = disposables.dispose()

    class Factory(private val bookId: Int, private val batchId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BatchSubscribeLogViewModel(bookId, batchId) as T
    }
}
