/*
 * Holds the state of the email password-reset flow and turns repository calls into subject
 * emissions the UI observes. Each request method subscribes once and adds the subscription to
 * disposables. It routes a result to its own subject, while any failure becomes a MessageResult on
 * errorSubject. emailState starts at INPUT_EMAIL, and user info is mirrored into userInfoSubject
 * from construction until onCleared.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState

import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.framework.common.asClientError

import app.reader.model.MessageResult
import app.reader.model.UserInfo

class ResetPwdViewModel(val userRepository: UserDataRepository, private val authRepository: AuthDataRepository) : ViewModel() {
    /**
     * Collects every subscription started here; clearing it in onCleared stops requests still
     * pending when the screen goes away.
     */
    val disposables = CompositeDisposable()
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val sendCodeSubject = BehaviorSubject.create<MessageResult>()
    /**
     * Unlike the BehaviorSubjects above, a PublishSubject replays nothing, so an error reaches
     * only observers subscribed when it happens.
     */
    val errorSubject = PublishSubject.create<MessageResult>()
    val verifyCodeSubject = BehaviorSubject.create<MessageResult>()
    val flagSubject = BehaviorSubject.create<Boolean>()

    val emailState = MutableLiveData<EmailState>()

    init {
        disposables.add(userRepository.observeUserInfo()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe())
        emailState.value = EmailState.INPUT_EMAIL
    }

    /**
     * Requests a code without login. ignoreElement and onErrorComplete end the chain quietly, so
     * the UI learns the outcome only through sendCodeSubject or errorSubject.
     */
    fun sendBindEmailCode(email: String, type: String) {
        disposables.add(authRepository.sendNoLoginCode(email, type)
                .doOnSuccess { sendCodeSubject.onNext(it) }
                .doOnError { errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc)) }
                .ignoreElement()
                .onErrorComplete()
                .subscribe())
    }

    /**
     * Checks the code sent to [email] for [type]; the result goes to verifyCodeSubject, a
     * failure to errorSubject.
     */
    fun verifyEmailCode(email: String, type: String, code: String) {
        disposables.add(authRepository.checkEmailCodeNoLogin(email, code, type)
                .subscribe({ verifyCodeSubject.onNext(it) }, { errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc)) }))
    }

    /**
     * Checks the code of an email change; the result goes to verifyCodeSubject, a failure to
     * errorSubject.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(authRepository.checkEmailCodeFromChangeEmail(email, code)
                .subscribe({ verifyCodeSubject.onNext(it) }, { errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc)) }))
    }

    /**
     * Sets the password [pwd] of [email] with the checked [code]; the outcome goes to flagSubject,
     * a failure to errorSubject.
     */
    fun setEmailPass(email: String, code: String, pwd: String, type: String) {
        // Unlike the verify calls, this work is subscribed on the io scheduler, so the outcome may
        // reach flagSubject or errorSubject off the main thread.
        disposables.add(authRepository.changePass(type, pwd, email, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ flagSubject.onNext(it) }, { errorSubject.onNext(MessageResult(it.asClientError().code, it.asClientError().desc)) }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending request and the user info subscription; clear keeps the container
        // itself usable.
        disposables.clear()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only ResetPwdViewModel, with both repositories from RepositoryProvider; any
            // other requested class throws.
            if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ResetPwdViewModel(RepositoryProvider.getUserRepository(), RepositoryProvider.getAuthRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
