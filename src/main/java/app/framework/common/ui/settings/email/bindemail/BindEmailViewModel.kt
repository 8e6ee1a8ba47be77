/*
 * Holds the state and Rx streams behind the bind-email and forgot-password flow. Repository calls
 * write their results into subjects the UI subscribes to. BehaviorSubjects replay their latest
 * value to new subscribers, while errors go through a PublishSubject and reach only current
 * subscribers. emailState tracks the flow step and starts at INPUT_EMAIL, so it is never null when
 * read. Every subscription is kept in disposables and released in onCleared.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.reader.model.MessageResult
import app.reader.model.UserInfo
import repository.UserRepository as SettingsApi
import repository.AuthRepository as UserApi

class BindEmailViewModel(
    userRepository: UserDataRepository,
    authRepository: AuthDataRepository
) : ViewModel() {
    /**
     * Exposes the repositories under the interface types imported as SettingsApi and UserApi.
     */
    val userRepository: SettingsApi = userRepository
    val authRepository: UserApi = authRepository
    val disposables = CompositeDisposable()

    //绑定的邮箱账号地址
    val emailSubject = BehaviorSubject.create<String>()

    //用户信息
    val userInfoSubject = BehaviorSubject.create<UserInfo>()

    //发送邮箱验证码结果
    val sendCodeSubject = BehaviorSubject.create<MessageResult>()

    //错误信息结果
    val errorSubject = PublishSubject.create<MessageResult>()

    //验证结果
    val verifyResultSubject = BehaviorSubject.create<Any>()

    //绑定邮箱的流程
    val emailState = MutableLiveData<EmailState>()

    init {
        // Copies every user-info emission into userInfoSubject for as long as the view model
        // lives.
        val disposable = userRepository.observeUserInfo()
            .doOnNext { userInfoSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
        emailState.value = EmailState.INPUT_EMAIL
    }

    override fun onCleared() {
        // Disposing stops in-flight requests, so their results never reach the subjects after the
        // screen is gone.
        disposables.clear()
    }


    fun sendBindEmailCode(
        email: String,
        type: String
    ) {
        // The result goes to sendCodeSubject and a failure to errorSubject as a client-error
        // MessageResult. ignoreElement plus onErrorComplete then ends the chain quietly, so the
        // bare subscribe() has no unhandled error to report.
        val disposable = authRepository.sendNoLoginCode(
            email,
            type
        ).doOnSuccess(sendCodeSubject::onNext).doOnError {
            errorSubject.onNext(
                MessageResult(it.asClientError().code, it.asClientError().desc)
            )
        }.ignoreElement().onErrorComplete().subscribe()
        disposables.add(disposable)

    }


    /** Moves the flow to [state]; the fragment observes emailState. */
    fun updateEmailState(state: EmailState) {
        emailState.value = state
    }

    /**
     * Checks the code sent to [email] for [type], then loads fresh user info as the verify result.
     * A failure goes to errorSubject as its client-error code and description.
     */
    fun verifyEmailCode(email: String, type: String, code: String) {
        // The flatMap drops the check's own MessageResult, and getUserInfo runs only after the
        // check succeeds.
        disposables.add(authRepository.checkEmailCodeNoLogin(email, code, type)
            .flatMap(VerifyEmailCodeUserInfoSource(this))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ verifyResultSubject.onNext(it) }, {
                errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc))
            }))
    }

    /**
     * Sets the password [pwd] of [email] with the checked [code]; on success the email goes to
     * emailSubject, a failure to errorSubject.
     */
    fun setEmailPass(email: String, code: String, pwd: String, type: String) {
        // changePass takes its arguments in the order type, pwd, email, code, which differs from
        // this method's order.
        disposables.add(authRepository.changePass(type, pwd, email, code)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ emailSubject.onNext(email) }, {
                errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc))
            }))
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts only BindEmailViewModel or a supertype, which keeps the unchecked cast to T
            // valid; any other class throws.
            if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                return BindEmailViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getAuthRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
