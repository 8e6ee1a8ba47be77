package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository
import repository.UserActionDialogRepository as UserActionRepository

import io.reactivex.subjects.PublishSubject

class BaseFragmentViewModel(repository: UserActionDialogDataRepository) : ViewModel() {

    @JvmField
    val repository: UserActionRepository = repository

    @JvmField
    val resultSubject: PublishSubject<BaseActivity.PageData> = PublishSubject.create()

    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Loads the dialogs of a requestRemote page; they arrive in resultSubject tagged with the page.
     */
    fun requestData(page: String) {
        val subscriber = RequestDataSubscriber(this, page)
        disposables.add(repository.getUserActionDialogPageData(page).subscribe({ subscriber(it) }, {}))
    }

    /**
     * The time (in seconds) the dialog with this id was last shown, 0 when never.
     */
    fun getValue(id: Int): Int = repository.getUserActionDialogPageShowTime(id).blockingFirst().showTime

    /**
     * Records now as the time the dialog with this id was shown.
     */
    fun cacheValue(id: Int) {
        repository.recordPageShowTime(id)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only BaseFragmentViewModel or a supertype of it passes, which is what makes the
            // unchecked cast below hold; any other class throws.
            return if (modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                BaseFragmentViewModel(RepositoryProvider.getUserActionRepository()) as T
            } else {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
        }
    }

}
