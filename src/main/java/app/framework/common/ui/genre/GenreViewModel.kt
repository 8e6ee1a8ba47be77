/*
 * Loads the genre list once when created and publishes the outcome as a Resource on stateSubject.
 * Success and failure both become Resource values, so observers get one stream for both outcomes.
 * The subscription is kept in a CompositeDisposable and dropped when the ViewModel is cleared.
 */
package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.GenreList
import domain.RecommendDataSource
import result.Resource
import result.ResourceState
import result.code
import result.desc

class GenreViewModel internal constructor(
    repository: RecommendRepository

) : ViewModel() {
    private val repository: RecommendDataSource = repository
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber, so a recreated view
     * still gets the loaded state.
     */
    val stateSubject = BehaviorSubject.create<Resource<GenreList>>()

    init {
        // The request starts as soon as the ViewModel is built, so views do not need to trigger
        // it.
        requestGenreList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestGenreList() {
        val disposable = repository.getNewGenre(null)
            .map {
                Resource(
                    ResourceState.Success,
                    it
                )
            }
            .onErrorReturn {
                Resource(
                    ResourceState.Error(
                        it.code(),
                        it.desc()
                    ),
                    null
                )
            }
            .doOnNext {
                stateSubject.onNext(it)
            }
            .subscribe()

        disposables.add(disposable)
    }


    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // Any requested class that GenreViewModel can be assigned to gets a GenreViewModel;
            // every other class throws.
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GenreViewModel(
                    RepositoryProvider.getFeedRepository()
                ) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
