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
import io.reactivex.internal.operators.completable.f_2
import io.reactivex.internal.operators.flowable.e_2
import io.reactivex.subjects.PublishSubject
import app.reader.model.MessageResult
import app.reader.model.UserInfo
import kotlin.reflect.p_2

/**
 * Holds the change-email flow state and publishes repository results through subjects.
 * Subscriptions are collected in disposables.
 */
class ChangeEmailViewModel(val userRepository: UserDataRepository, val authRepository: AuthDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    val userInfoSubject = io.reactivex.subjects.a_2<UserInfo>()
    val bindEmailCodeSubject = io.reactivex.subjects.a_2<MessageResult>()
    /**
     * A PublishSubject does not replay, so only observers subscribed when an error arrives receive
     * it.
     */
    val codeErrorSubject = PublishSubject.create<MessageResult>()
    val verifyCodeSubject = io.reactivex.subjects.a_2<MessageResult>()

    val emailState = MutableLiveData<EmailState>()

    init {
        val userInfo = userRepository.userInfo()
        val onUserInfo = IntActionAdapter({ info: UserInfo ->
            userInfoSubject.onNext(info)
        }, 24)
        disposables.add(e_2(userInfo, onUserInfo, Functions.d).g())
        // Starts at INPUT_EMAIL, so observers and the activity's back handling see a value from
        // the beginning.
        emailState.i(EmailState.INPUT_EMAIL)
    }

    /**
     * Checks the account and requests a code. Success goes to bindEmailCodeSubject and failure to
     * codeErrorSubject.
     */
    fun sendBindEmailCode(email: String, type: String) {
        val checkAccount = authRepository.checkAccount(email, type)
        val onSuccess = ConsumerDispatcher({ result: MessageResult ->
            bindEmailCodeSubject.onNext(result)
        }, 16)
        val doOnSuccess = io.reactivex.internal.operators.single.d_2(checkAccount, onSuccess)
        val onError = IntConsumerAdapter({ e: Throwable ->
            val code = p_2.z(e).code
            val desc = p_2.z(e).desc
            codeErrorSubject.onNext(MessageResult(code, desc))
        }, 25)
        val doOnError = io.reactivex.internal.operators.single.c_2(doOnSuccess, onError)
        disposables.add(f_2(io.reactivex.internal.operators.completable.e_2(doOnError)).e())
    }

    class ChangeEmailViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                ChangeEmailViewModel(RepositoryProvider.getUserRepository(), RepositoryProvider.getAuthRepository()) as T
            } else {
                // Only ChangeEmailViewModel can be built. Any other requested class fails
                // immediately.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
