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
    val disposables = io.reactivex.disposables.a_2()

    override fun onCleared() {
        disposables.e()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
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
