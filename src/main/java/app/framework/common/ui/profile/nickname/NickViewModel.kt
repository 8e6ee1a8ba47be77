/*
 * Holds the nickname screen's state. The stored user is mirrored into userInfoSubject. Every
 * nickname pushed to nickNameInput is saved through the repository, and the outcome of each save
 * goes to pageState. Both subscriptions start in init and are disposed together in onCleared.
 */
package app.framework.common.ui.profile.nickname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.profile.PageState
import app.reader.model.UserInfo
import app.reader.model.VipInfo
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.UserRepository

/**
 * State of the nickname screen. The stored user fills userInfoSubject; every nick sent to
 * nickNameInput is saved, and its outcome goes to pageState (IdleState on success, Error on
 * failure) without ending the input stream.
 */
class NickViewModel(userRepository: UserDataRepository) : ViewModel() {
    /**
     * The same repository object, seen through the UserRepository type that updateNickname is
     * called on.
     */
    val repository: UserRepository = userRepository

    private val disposables = CompositeDisposable()

    val nickNameInput: PublishSubject<String> = PublishSubject.create()

    /**
     * A PublishSubject, so an outcome sent while no screen is subscribed is not replayed.
     */
    val pageState: PublishSubject<PageState> = PublishSubject.create()

    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the latest stored user.
     */
    val userInfoSubject: BehaviorSubject<UserInfo> = BehaviorSubject.create()

    val historyUsers: BehaviorSubject<List<UserInfo>> = BehaviorSubject.create()

    val requestActions: BehaviorSubject<VipInfo> = BehaviorSubject.create()

    val avatarUpdated: PublishSubject<Any> = PublishSubject.create()

    val loginRetry: PublishSubject<Any> = PublishSubject.create()

    init {
        disposables.add(
            userRepository.observeUserInfo()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
        // Each nickname is saved on the io scheduler. flatMapCompletable runs saves side by side,
        // so two quick nicknames can report their outcomes out of order. onErrorComplete turns a
        // failed save into completion after the error is posted, so one failure does not end the
        // input stream and later nicknames are still saved.
        disposables.add(
            nickNameInput.flatMapCompletable { nick ->
                repository.updateNickname(nick)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete { pageState.onNext(PageState.IdleState) }
                    .doOnError { throwable ->
                        val error = throwable.asClientError()
                        pageState.onNext(PageState.Error(error.code, error.desc))
                    }
                    .onErrorComplete()
            }.subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(NickViewModel::class.java)) {
                return NickViewModel(RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
