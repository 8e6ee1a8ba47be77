/*
 * Runs the email-code login screen's requests against the auth repository and publishes their
 * outcomes through Rx subjects for the view to observe. sendLoginEmailCode feeds loginResult and
 * errorResult, and emailCodeLogin feeds loginState and errorResult. Every subscription goes into
 * one CompositeDisposable that onCleared disposes. The Factory builds the model from
 * RepositoryProvider's auth repository.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.SwitchConsumer
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterDispatcher

import com.elritix.data.AuthDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

import app.reader.model.MessageResult
import app.reader.model.UserInfo

import repository.AuthRepository

class EmailLoginViewModel(
    repository: AuthDataRepository,
) : ViewModel() {

    /**
     * The AuthDataRepository passed in is held under its AuthRepository type, and both request
     * methods call it through this field.
     */
    val repository: AuthRepository = repository

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * PublishSubjects hand a value only to observers subscribed at that moment, so a result
     * emitted before the view subscribes is lost.
     */
    val loginResult = PublishSubject.create<MessageResult>()
    val errorResult = PublishSubject.create<MessageResult>()
    /**
     * A BehaviorSubject replays its latest value, so a view that subscribes after the login
     * finished still sees the state.
     */
    val loginState = BehaviorSubject.create<Boolean>()

    /**
     * Checks the account with the "login" purpose. A result is pushed to loginResult. On
     * error, the error goes to errorResult.
     */
    fun sendLoginEmailCode(email: String) {
        // The success and error side effects run first. onErrorComplete with alwaysTrue then turns
        // any error into completion, so the bare subscribe() with no error callback never receives
        // one.
        val disposable = CompletableOnErrorComplete(
            CompletableFromSingle(
                SingleDoOnError(
                    SingleDoOnSuccess(
                        repository.sendNoLoginCode(email, "login"),
                        ActivityCenterDispatcher(
                            { result -> loginResult.onNext(result as MessageResult) },
                            26
                        )
                    ),
                    SwitchConsumer(
                        { e -> SendLoginEmailCodeErrorHandler(this).invoke(e as Throwable) },
                        18
                    )
                )
            ), Functions.alwaysTrue()
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * Logs in with the email and the code it received; the outcome goes to loginState, a failure
     * to errorResult.
     */
    fun emailCodeLogin(email: String, code: String) {
        disposables.add(
            repository.emailCodeLogin(email, code)
                // The login stores the account in the database, which is kept off the main thread.
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ loginState.onNext(it) }, { EmailCodeLoginErrorHandler(this).invoke(it) })
        )
    }

    fun getCurrentUser(): UserInfo? = RepositoryProvider.currentUser

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom passes EmailLoginViewModel or any of its supertypes, such as
            // ViewModel; every other class falls through to the exception.
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                return EmailLoginViewModel(
                    repository = RepositoryProvider.getAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
