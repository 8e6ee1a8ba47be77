package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.SwitchConsumer
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterDispatcher

import com.elritix.data.AuthDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.completable.f_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2

import app.reader.model.MessageResult

import repository.AuthRepository

/**
 * The AuthDataRepository argument is kept only through the AuthRepository type, so members of this
 * class see the narrower API.
 */
class EmailLoginViewModel(
    repository: AuthDataRepository,
) : ViewModel() {

    val repository: AuthRepository = repository

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.e()
    }

    val emailCodeResult = a_2<MessageResult>()
    val navigationEvents = PublishSubject.create<MessageResult>()
    val loadingState = a_2<Boolean>()

    /**
     * Checks the account with the "login" purpose. A result is pushed to emailCodeResult. On
     * error, only loadingState changes, and it gets false.
     */
    fun sendLoginEmailCode(email: String) {
        val disposable = f_2(
            e_2(
                c_2(
                    d_2(
                        repository.checkAccount(email, "login"),
                        ActivityCenterDispatcher(
                            { result: MessageResult -> emailCodeResult.onNext(result) },
                            26
                        )
                    ),
                    SwitchConsumer(
                        { _: Throwable -> loadingState.onNext(false) },
                        18
                    )
                )
            )
        ).e()
        // Kept in disposables so that onCleared can act on it along with the other subscriptions.
        disposables.b(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This holds when EmailLoginViewModel is assignable to modelClass, which makes the
            // unchecked cast sound. Any other class throws.
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                return EmailLoginViewModel(
                    repository = RepositoryProvider.getAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
