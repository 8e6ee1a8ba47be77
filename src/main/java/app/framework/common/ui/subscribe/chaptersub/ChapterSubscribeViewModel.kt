/*
 * Loads one book's unlock records page by page from the chapter API and publishes each request as
 * a Loading state, then a Success or Error state, on a BehaviorSubject. It also keeps every row
 * loaded since the last offset-0 request. replayLoaded can then push that whole list to a view
 * that subscribes again.
 */
package app.framework.common.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.CostDetail
import app.remote.ChapterApi
import result.Resource
import result.ResourceState

class ChapterSubscribeViewModel(
        private val bookId: Int,
        repository: AccountDataRepository
) : ViewModel() {
    /**
     * The account repository is used only as a ChapterApi here.
     */
    private val repository: ChapterApi = repository
    val disposables = CompositeDisposable()
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<CostDetail>>>()

    /** Every row loaded since the first page, for a view built anew while this model lives on. */
    @Volatile
    private var rows: List<CostDetail> = emptyList()

    /**
     * The first page is fetched as soon as the provider creates the model, before any view
     * subscribes; the subject keeps the result.
     */
    init {
        requestChapterSubscribeData(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestChapterSubscribeData(page: Int) {
        resultSubject.onNext(Resource(ResourceState.Loading2, null))
        // A first page starts the kept rows anew.
        if (page == 0) rows = emptyList()
        // Failures become an Error state with code 0, so the stream never reaches subscribe as an
        // error.
        val disposable = repository.getChapterPage(bookId, page)
                .map { result -> Resource(ResourceState.Success, result) }
                .onErrorReturn { error -> Resource(ResourceState.Error(0, error.message ?: ""), null) }
                .doOnSuccess { result ->
                    rows = rows + result.data.orEmpty()
                    // Rows are added before the state is sent. A page of 20 then a page of 5 keeps
                    // 25.
                    resultSubject.onNext(result)
                }
                .subscribe()
        disposables.add(disposable)
    }

    /** Puts every row loaded so far in place of the last page, for a view that subscribes anew. */
    fun replayLoaded() {
        val kept = rows
        if (kept.isNotEmpty()) resultSubject.onNext(Resource(ResourceState.Success, kept))
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class can be created; any other class throws.
            if (modelClass.isAssignableFrom(ChapterSubscribeViewModel::class.java)) {
                return ChapterSubscribeViewModel(bookId, RepositoryProvider.getCollectionRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
