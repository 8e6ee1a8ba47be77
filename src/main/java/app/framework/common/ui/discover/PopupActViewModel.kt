package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.ActivityApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ActDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.reader.model.PopupAct

class PopupActViewModel internal constructor(
    repository: ActDataRepository
) : ViewModel() {

    val popupActSubject = BehaviorSubject.create<PopupAct>()

    /**
     * The repository is kept only through the ActivityApi type.
     */
    private val repository: ActivityApi = repository

    private val disposables = CompositeDisposable()

    init {
        // Only the lookup happens here; the result is not kept.
        RepositoryProvider.getReaderRepository()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Watches the stored popup acts of [actType] (1 new, 2 registered, 0 guest) and hands
     * the first one that [ActivePopupFilter] lets through (running now, not shown in the last two
     * hours; the time it was shown is kept in updateTime) to popupActSubject.
     */
    fun addActsObserver(actType: Int) {
        val consumer = PopupActSubjectConsumer(this)
        disposables.add(
            repository.rxPopupActs(actType)
                .map { acts -> acts.filter(ActivePopupFilter) }
                .filter { it.isNotEmpty() }
                .subscribe({ consumer(it.first()) }, {})
        )
    }

    /** Stores the act again, with the time it was shown. */
    fun savePopupAct(popupAct: PopupAct) {
        repository.setActivityListener(popupAct)
    }

    class Factory: ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory builds from the bookshelf repository whatever class is asked for, so the
            // unchecked cast holds only for PopupActViewModel.
            return PopupActViewModel(RepositoryProvider.getBookshelfRepository()) as T
        }
    }
}
