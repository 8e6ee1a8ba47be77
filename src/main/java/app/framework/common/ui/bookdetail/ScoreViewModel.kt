/*
 * Keeps the repository calls for a book's score and exposes their outcomes as two PublishSubjects
 * that ScoreView observes. Because a PublishSubject does not replay, results emitted before a
 * subscriber attaches are lost, so the view subscribes before triggering searchScore. The view
 * model's subscriptions, including posts started from the view, are disposed in onCleared.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.reader.model.Score
import result.Resource
import result.ResourceState

class ScoreViewModel(val repository: BookDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val scoreResult = PublishSubject.create<Resource<Score>>()

    val submitResult = PublishSubject.create<Resource<String>>()

    /**
     * The last loaded story-development value; it stays 0 until a lookup succeeds.
     */
    var score = 0

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun searchScore(bookId : Int) {
        // On success the result is emitted before score is updated. On error a Resource with null
        // data is emitted and score keeps its old value.
        disposables.add(repository.searchBookScore(bookId)
            .doOnSuccess {
                scoreResult.onNext(Resource(ResourceState.Success, it))
                score = it.scoreInfo.storyDevelopment
            }
            .doOnError {
                scoreResult.onNext(Resource(ResourceState.Error(it.asClientError().code, it.asClientError().desc), null))
            }
            .subscribe())
    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts ScoreViewModel or any supertype of it, and always builds the repository from
            // RepositoryProvider.
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                return ScoreViewModel(repository = RepositoryProvider.getBookRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
