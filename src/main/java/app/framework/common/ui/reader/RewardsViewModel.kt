package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import io.reactivex.subjects.PublishSubject
import app.reader.model.MessageResult
import repository.BenefitsRepository
import result.Resource
class RewardsViewModel(
    repository: BenefitsDataRepository
) : ViewModel() {

    val repository: BenefitsRepository = repository

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Each emitted id array is sent as a list to fetch reward pricing.
     */
    val idsSubject = PublishSubject.create<IntArray>()

    val actionSubject = PublishSubject.create<Resource<MessageResult>>()

    init {
        // Requests run on the io scheduler; flatMapSingle lets responses arrive in any order
        // relative to requests. A failed request comes as an Error resource and the next ids still go.
        disposables.add(
            idsSubject.observeOn(io.reactivex.schedulers.Schedulers.io()).flatMapSingle { ids ->
                RewardsViewModelAddActionDisposable1(this)(ids)
            }.doOnNext { action ->
                actionSubject.onNext(action)
            }.subscribe()
        )
    }

    /** The reading reward's replies. */
    val rewardsResultSubject = PublishSubject.create<Resource<MessageResult>>()

    /** Claims the daily missions that are ready to receive (status "receive"), reading ones among them. */
    fun requestReadingReward() {
        disposables.add(
            repository.listBenefitsNew()
                .map { info -> info.dailyList.filter { it.status == "receive" }.map { it.id } }
                .filter { it.isNotEmpty() }
                .flatMapSingle { ids -> repository.requestBenefits(ids) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ rewardsResultSubject.onNext(Resource.success(it)) }, { })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds a RewardsViewModel, hence the unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RewardsViewModel(RepositoryProvider.getBenefitsRepository()) as T
    }
}
