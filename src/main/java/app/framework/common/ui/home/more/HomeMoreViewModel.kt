/*
 * Loads one recommendation group for a fixed id from the recommend repository and publishes each
 * result as a Resource on a BehaviorSubject. A request runs once in init and again on every
 * requestMoreList call. Failures become error Resources instead of stream errors, so the subject
 * stays open for later refreshes. Factory builds the view model with the feed repository and the
 * given id.
 */
package app.framework.common.ui.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import domain.RecommendDataSource as IRecommendRepository
import io.reactivex.disposables.CompositeDisposable
import app.reader.model.StoreRecommend
import result.Resource
import result.ResourceState
class HomeMoreViewModel(private val repository: IRecommendRepository, private val id: String) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * This subject keeps the last Resource so that late subscribers get it straight away.
     */
    private val _listSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<StoreRecommend>>()

    /**
     * hide stops callers from casting back to the subject and pushing values themselves.
     */
    val listSubject get() = _listSubject.hide()

    init {
        requestMoreList()
    }

    override fun onCleared() {
        // Disposing here cancels any request still in flight.
        disposables.dispose()
    }

    fun requestMoreList(){
        val subscribe = repository.getBookStoreMore(id, null)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource.error(it) }
            .doOnSuccess { _listSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }


    class Factory(
        private val moreId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                return HomeMoreViewModel(
                    RepositoryProvider.getFeedRepository(),moreId
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
