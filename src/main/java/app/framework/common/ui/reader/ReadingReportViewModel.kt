/*
 * Records reading time in the background and saves a reading report when a pushed day-start value
 * is divisible by ten, publishing each saved report as a Success resource. recordReading hands a
 * ReadTimeRecordTask to the io scheduler; that task feeds timeSubject, which drives the save chain
 * set up in init.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.reader.model.ReadingReport
import result.Resource
import result.ResourceState
class ReadingReportViewModel : ViewModel() {

    val repository: BookDataRepository = RepositoryProvider.getBookRepository()

    /**
     * A BehaviorSubject replays the last report to new subscribers.
     */
    val actionSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<ReadingReport>>()

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val timeSubject: PublishSubject<Int> = PublishSubject.create()

    init {

        val disposable = timeSubject.filter {
            it % 10 == 0
        }.flatMapMaybe {
            // Save errors are dropped, so the chain keeps handling later values.
            repository.saveReadingReport().toMaybe().onErrorComplete()
        }.doOnNext {
            actionSubject.onNext(Resource(ResourceState.Success, it))
        }.subscribe()

        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun recordReading(maxSeconds: Int, shouldNotify: Boolean) {
        Completable.fromAction(
            ReadTimeRecordTask(
                this,
                maxSeconds,
                shouldNotify
            )
        ).subscribeOn(Schedulers.io()).subscribe()
    }
}
