package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.framework.common.asClientError
import domain.User
import model.UserAction
import repository.AuthRepository
import repository.UserRepository

/**
 * Holds the profile screen's state as Rx subjects. Construction subscribes to the user, history
 * and VIP streams and copies their values into BehaviorSubjects, so a late observer still gets the
 * latest one. nickSubject and avatarSubject act as inputs: each value starts a repository update
 * on the io scheduler. Success is reported on resultSubject or avatarUpdatedSubject, and failures
 * go to resultSubject as PageState.Error. Every subscription is kept in disposables for onCleared
 * to dispose.
 */
class ProfileViewModel(
    userDataRepository: UserDataRepository,
    authDataRepository: AuthDataRepository
) : ViewModel() {

    val userRepository: UserRepository = userDataRepository

    val authRepository: AuthRepository = authDataRepository

    /**
     * Fed from outside, for example by the logout click handler's error path; as a BehaviorSubject
     * it replays its last value to a new subscriber.
     */
    val logoutSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    val loginSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    val disposables: CompositeDisposable = CompositeDisposable()

    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()

    val nickSubject: PublishSubject<String> = PublishSubject.create()

    val resultSubject: PublishSubject<PageState> = PublishSubject.create()

    val historySubject: BehaviorSubject<List<User>> = BehaviorSubject.create()

    val vipInfoSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    val avatarSubject: BehaviorSubject<File> = BehaviorSubject.create()

    val avatarUpdatedSubject: PublishSubject<Any> = PublishSubject.create()

    init {
        disposables.add(
            userRepository.rxUser()
                .doOnNext { userSubject.onNext(it) }
                .subscribe()
        )
        // flatMapCompletable runs updates side by side, so two quick nicknames can finish in
        // either order. onErrorComplete turns each reported failure into completion; without it,
        // one failed update would end the whole stream and later nicknames would be ignored.
        disposables.add(
            nickSubject.flatMapCompletable { nick ->
                userRepository.updateNickname(nick)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete { resultSubject.onNext(PageState.Success) }
                    .doOnError { throwable ->
                        val error: ResolvedErrorException = throwable.asClientError()
                        resultSubject.onNext(PageState.Error(error.code, error.desc))
                    }
                    .onErrorComplete()
            }.subscribe()
        )
        disposables.add(
            userRepository.listUserHistory()
                .doOnNext { historySubject.onNext(it) }
                .subscribe()
        )
        disposables.add(
            userDataRepository.getUserVIPDetailInfo()
                .doOnNext { vipInfoSubject.onNext(it!!) }
                .subscribe()
        )
        // Follows the nickname stream's pattern, except that success goes to avatarUpdatedSubject
        // while errors share resultSubject.
        disposables.add(
            avatarSubject.flatMapCompletable { file ->
                userRepository.uploadAvatar(file)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete { avatarUpdatedSubject.onNext(Any()) }
                    .doOnError { throwable ->
                        val error: ResolvedErrorException = throwable.asClientError()
                        resultSubject.onNext(PageState.Error(error.code, error.desc))
                    }
                    .onErrorComplete()
            }.subscribe()
        )
    }

    override fun onCleared() {
        // Cancels the repository streams and any update still running; a disposed
        // CompositeDisposable also disposes anything added later at once.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts ProfileViewModel or one of its supertypes, for example
            // ViewModel itself; any other class gets the exception below.
            if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                return ProfileViewModel(RepositoryProvider.getUserRepository(), RepositoryProvider.getAuthRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    /** Reloads the user from the server; the stored user then reaches userSubject. */
    /**
     * Signs in again as the device's guest ([ids]: the user id and the device's id); loginSubject
     * fires whether it worked or not.
     */
    fun loginWithUUID(ids: Pair<Long, String>) {
        // Both outcomes push to loginSubject, so a subscriber learns only that the attempt ended,
        // not whether it worked.
        disposables.add(
            authRepository.loginWithUUID(ids.first, ids.second)
                .subscribe({ loginSubject.onNext(Any()) }, { LoginWithUuidError().invoke(it) })
        )
    }

    fun updateUserInfo() {
        // The refresh result is dropped and errors are swallowed; keeping the disposable here lets
        // onCleared cancel a request still in flight.
        disposables.add(UpdateUserInfo().invoke())
    }

    inner class LoginWithUuidSuccess : (User) -> Unit {
        override fun invoke(user: User) {
            loginSubject.onNext(Any())
        }
    }

    inner class LoginWithUuidError : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            loginSubject.onNext(Any())
        }
    }

    inner class UpdateUserInfo : () -> Disposable {
        override fun invoke(): Disposable {
            // subscribeOn moves the request to the io scheduler, and ignoreElement drops the
            // returned user, so only completion matters.
            return userRepository.getUserInfo().ignoreElement().onErrorComplete().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        }
    }
}
