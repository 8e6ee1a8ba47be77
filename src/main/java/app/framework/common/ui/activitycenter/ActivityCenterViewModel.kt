/*
 * Loads activity-center pages from the benefits repository and publishes each outcome on
 * resultSubject. Each key passed to fetchActivities goes through actionSubject into a flat-map
 * that runs requestActOperationAll and wraps the page or the failure in a Resource. A do-on-each
 * step copies every Resource into resultSubject. The chain is subscribed in init and disposed in
 * onCleared, and the first load, with an empty key, is started during construction.
 */
package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import app.reader.model.ActivityPage
import result.Resource

class ActivityCenterViewModel(repository: BenefitsDataRepository) : ViewModel() {
    private val repository: BenefitsDataRepository = repository
    private val disposables = CompositeDisposable()
    private val actionSubject = PublishSubject.create<String>()
    /**
     * A BehaviorSubject, so an observer that subscribes late still receives the most recent
     * Resource.
     */
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<ActivityPage>>()

    /**
     * The action text is the page key the request continues from; empty starts from the top.
     */
    fun fetchActivities(next: String) = this.actionSubject.onNext(next)

    override fun onCleared() = this.disposables.dispose()

    init {
        // Every action triggers a repository request whose result is pushed to resultSubject.
        val loadActivityCenter = { next: Any? -> this.repository.requestActOperationAll(next as String).map { Resource.success(it) }.onErrorReturn { Resource.error(it) } }
        // A failed request becomes Resource.error through onErrorReturn, so the stream keeps
        // accepting actions. Overlapping requests are merged, so their results can arrive in
        // completion order rather than request order.
        val results = ObservableFlatMapSingle(this.actionSubject, ActivityCenterDispatcher(loadActivityCenter, 0) as Function<String, SingleSource<Any?>>, false)
        @Suppress("UNCHECKED_CAST")
        val publishResult = { result: Any? -> this.resultSubject.onNext(result as Resource<ActivityPage>) }
        val onResult = ActivityCenterFilter(publishResult, 0)
        val onError = Functions.emptyConsumer<Throwable>()
        val onComplete = Functions.EMPTY_ACTION
        this.disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(results, onResult, onError, onComplete, onComplete).subscribe()
        )
        // This must run after the subscription above: actionSubject is a PublishSubject and drops
        // any value pushed before it has a subscriber.
        fetchActivities("")
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityCenterViewModel(RepositoryProvider.getBenefitsRepository()) as T
        }
    }
}
