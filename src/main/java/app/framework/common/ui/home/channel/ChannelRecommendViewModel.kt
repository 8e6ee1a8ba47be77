/*
 * Loads a channel's recommend page as soon as the model is built, then loads further pages of
 * books on request. Each result is published as a Resource on an Rx subject for the screen to
 * observe. Errors are turned into an Error Resource with the code and description from
 * ExceptionTransform, so the subjects only ever receive onNext. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared.
 */
package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.reader.model.Book
import app.reader.model.SubRecommendEntity
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import result.Resource
import result.ResourceState

internal class ChannelRecommendViewModel(
        private val repository: StoreDataRepository,
        val channelId: String,
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays the latest channel result to any observer that subscribes later.
     */
    val recommendResults = BehaviorSubject.create<Resource<SubRecommendEntity>>()
    /**
     * PublishSubject delivers a page only to current observers; a page that arrives while nothing
     * is subscribed is dropped.
     */
    val moreRecommendResults = PublishSubject.create<Resource<List<Book>>>()

    /**
     * The fields above are initialised before this block runs, so the disposables and subjects
     * already exist when the request starts.
     */
    init {
        // 初始化时发起请求
        requestChannelRecommend()
    }

    override fun onCleared() = disposables.clear()

    fun requestChannelRecommend() {
        // The result reaches the subject in doOnSuccess. subscribe() takes no callbacks because
        // errors were already mapped to a Resource.
        val subscribe = repository.getChannelRecommend(channelId, null)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn { ExceptionTransform.resolveError(it).run { Resource(ResourceState.Error(code, desc), null) } }
                .doOnSuccess { recommendResults.onNext(it) }
                .subscribe()
        disposables.add(subscribe)
    }

    /** The next page of the channel's books; offset is the number of books already shown. */
    fun requestMoreRecommends(offset: Int) {
        // An empty page arrives as a Loading Resource with null data, not as Success; see
        // RecommendRequestMapper.
        disposables.add(
            repository.getStoreMoreRecommend(offset, null, channelId, null)
                .map(RecommendRequestMapper::invoke)
                .onErrorReturn { ExceptionTransform.resolveError(it).run { Resource(ResourceState.Error(code, desc), null) } }
                .subscribe(RecommendRequestConsumer(this)::invoke)
        )
    }

    // ViewModel 创建工厂，用于传入 channelId
    internal class ChannelRecommendViewModelFactory(private val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                // The repository comes from RepositoryProvider, so the caller only supplies
                // channelId.
                return ChannelRecommendViewModel(RepositoryProvider.getStoreRepository(), channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
