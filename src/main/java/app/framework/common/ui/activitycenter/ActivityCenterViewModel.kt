package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.reader.model.ActivityPage
import app.remote.BookshelfApi
import result.Resource

class ActivityCenterViewModel(repository: BenefitsDataRepository) : ViewModel() {
    private val repository: BookshelfApi = repository
    private val disposables = CompositeDisposable()
    private val actionSubject = PublishSubject.create<String>()
    val resultSubject = io.reactivex.subjects.a_2<Resource<ActivityPage>>()

    /**
     * The action text is ignored by the loader, so any value starts a fresh request.
     */
    fun addAction(next: String) = this.actionSubject.onNext(next)

    /**
     * Disposing stops results from reaching resultSubject once the ViewModel is cleared.
     */
    override fun onCleared() = this.disposables.dispose()

    init {
        // Every action triggers a repository request whose result is pushed to resultSubject.
        val loadActivityCenter = { _: Any? -> this.repository.activityCenter() }
        val results = ObservableFlatMapSingle(this.actionSubject, ActivityCenterDispatcher(loadActivityCenter, 0))
        @Suppress("UNCHECKED_CAST")
        val publishResult = { result: Any? -> this.resultSubject.onNext(result as Resource<ActivityPage>) }
        val onResult = ActivityCenterFilter(publishResult, 0)
        val onError = Functions.d
        val onComplete = Functions.c
        this.disposables.add(
            io.reactivex.internal.operators.observable.e_2(results, onResult, onError, onComplete).e()
        )
        // Runs after the subscription because a PublishSubject drops values sent before anyone
        // subscribes. The empty action triggers the first load.
        addAction("")
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds an ActivityCenterViewModel whatever modelClass asks for.
            return ActivityCenterViewModel(RepositoryProvider.getBenefitsRepository()) as T
        }
    }
}
