/*
 * Holds the change-email flow's state. The emailState LiveData drives the screen, and Rx subjects
 * carry repository results to subscribers. User info is streamed into userInfoSubject from
 * construction onward. The two request methods send successes and failures to separate subjects.
 * Every subscription joins one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.ranking.IntActionAdapter
import app.framework.common.ui.reader.IntConsumerAdapter
import app.framework.common.ui.reader_group.ConsumerDispatcher
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.subjects.PublishSubject
import app.reader.model.MessageResult
import app.reader.model.UserInfo
import app.framework.common.asClientError

class ChangeEmailViewModel(val userRepository: UserDataRepository, val authRepository: AuthDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * The BehaviorSubjects replay their latest value to new subscribers. codeErrorSubject is a
     * PublishSubject, so only subscribers already present see an error.
     */
    val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()
    val bindEmailCodeSubject = io.reactivex.subjects.BehaviorSubject.create<MessageResult>()
    val codeErrorSubject = PublishSubject.create<MessageResult>()
    val verifyCodeSubject = io.reactivex.subjects.BehaviorSubject.create<MessageResult>()

    val emailState = MutableLiveData<EmailState>()

    init {
        // The user-info flowable is wrapped in a do-on-each operator. Its onNext pushes each value
        // into userInfoSubject; its error consumer and actions are empty.
        val userInfo = userRepository.observeUserInfo()
        val onUserInfo = IntActionAdapter({ info ->
            userInfoSubject.onNext(info as UserInfo)
        }, 24)
        disposables.add(FlowableDoOnEach(userInfo, onUserInfo, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())
        // The state starts at INPUT_EMAIL. LiveData.value must be set on the main thread, as it is
        // when the activity's onCreate builds the ViewModel.
        emailState.value = EmailState.INPUT_EMAIL
    }

    fun sendBindEmailCode(email: String, type: String) {
        val checkAccount = authRepository.sendNoLoginCode(email, type)
        val onSuccess = ConsumerDispatcher({ result ->
            bindEmailCodeSubject.onNext(result as MessageResult)
        }, 16)
        // The success hook is wrapped first, so a result reaches bindEmailCodeSubject before the
        // error wrapper sees any event.
        val doOnSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(checkAccount, onSuccess)
        // A failure becomes a MessageResult built from its client-error code and description, then
        // goes to codeErrorSubject.
        val onError = IntConsumerAdapter({ e -> e as Throwable
            val code = e.asClientError().code
            val desc = e.asClientError().desc
            codeErrorSubject.onNext(MessageResult(code, desc))
        }, 25)
        val doOnError = io.reactivex.internal.operators.single.SingleDoOnError(doOnSuccess, onError)
        // The Single is turned into a Completable, and onErrorComplete with alwaysTrue swallows
        // every error after doOnError has reported it. As a result, the plain subscribe() never
        // receives an error.
        disposables.add(CompletableOnErrorComplete(io.reactivex.internal.operators.completable.CompletableFromSingle(doOnError), Functions.alwaysTrue()).subscribe())
    }

    override fun onCleared() {
        // Disposing cancels the pending requests and the user-info stream, so no subject is fed
        // after the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Checks the code of an email change made with [password]; the result goes to
     * verifyCodeSubject, a failure to codeErrorSubject.
     */
    fun verifyEmailCodeFromChangEmail(password: String, code: String) {
        // No scheduler is applied here, so both callbacks run on whatever thread the repository's
        // Single emits on.
        disposables.add(authRepository.checkEmailCodeFromChangeEmail(password, code)
            .subscribe({ verifyCodeSubject.onNext(it) }, {
                codeErrorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc))
            }))
    }

    class ChangeEmailViewModelFactory : ViewModelProvider.Factory {
        /**
         * Only ChangeEmailViewModel, or a class assignable from it, is built, using the
         * repositories from RepositoryProvider. Any other class throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                ChangeEmailViewModel(RepositoryProvider.getUserRepository(), RepositoryProvider.getAuthRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
