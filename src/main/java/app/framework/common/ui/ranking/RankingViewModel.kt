package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickRouter
import app.reader.model.RankBook
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import result.Resource
import result.ResourceState

/**
 * The ranking tabs of a section and the books of the chosen ranking, a page at a time.
 */
class RankingViewModel(private val repository: RankDataRepository, private val section: Int?) : ViewModel() {

    /** The page last requested; a failed load rolls it back (see DetailClickRouter.apply). */
    var page = 1

    val tabsSubject: PublishSubject<Resource<List<RankingTab>>> = PublishSubject.create()

    val booksSubject: PublishSubject<Resource<List<RankBook>>> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /** The cached tabs come first, then the network's, when the cache is stale. */
    fun requestTabs(tabId: Int?) {
        disposables.add(
            repository.listRankingTabWithCache(tabId)
                .map { if (it.isEmpty()) Resource.empty() else Resource.success(it) }
                .subscribe({ tabsSubject.onNext(it) }, { tabsSubject.onNext(Resource.error(it)) })
        )
    }

    /** Page 1 starts the list again; an empty first page is the empty state. */
    fun requestRanking(tab: RankingTab, rankId: Int, page: Int) {
        this.page = page
        disposables.add(
            repository.listRankingBook(rankId.toString(), page, PAGE_SIZE, tab.rankTypeId, section)
                .map { Resource(if (it.isEmpty() && page == 1) ResourceState.Empty else ResourceState.Success, it) }
                .onErrorReturn(DetailClickRouter(this, 0) as io.reactivex.functions.Function<Throwable, Resource<List<RankBook>>>)
                .subscribe { it -> booksSubject.onNext(it) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val section: Int?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RankingViewModel(RankDataRepository(RepositoryProvider.store), section) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
