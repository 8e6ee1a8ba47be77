/*
 * Holds the wallet screen's state as Rx subjects fed by the user repository. The user stream and
 * the history list are copied into BehaviorSubjects, so a late subscriber still gets the latest
 * value, while each int pushed into balanceActionSubject can start a refresh request. All
 * subscriptions start in init and sit in one CompositeDisposable, which is cleared when the
 * ViewModel is cleared.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import domain.User

class WalletViewModel(val userRepository: UserDataRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Keeps the latest user, and its hasValue() is the gate that lets balance actions through.
     */
    val userInfoSubject = BehaviorSubject.create<User>()
    /**
     * Only the emission matters: the int itself is never read by the chain in init.
     */
    val balanceActionSubject = PublishSubject.create<Int>()
    val historySubject = BehaviorSubject.create<List<User>>()

    init {
        // Copies every user the repository emits into userInfoSubject.
        disposables.add(
            userRepository.rxUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )

        // Balance actions are throttled so repeated taps trigger a single request
        disposables.add(
            balanceActionSubject
                .filter { userInfoSubject.hasValue() }
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable { userRepository.getUserInfo().ignoreElement().subscribeOn(io.reactivex.schedulers.Schedulers.io()).onErrorComplete() }
                .subscribe()
        )
        // Copies every history list into historySubject, replacing the previous one for new
        // subscribers.
        disposables.add(
            userRepository.listUserHistory()
                .doOnNext { historySubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() = disposables.clear()

    /** Whether a user is signed in; the balances show only then. */
    fun checkLogin(): Boolean = RepositoryProvider.getUserId() > 0

    class WalletViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return WalletViewModel(RepositoryProvider.getUserRepository()) as T
            }
            // Any other requested class is rejected, because this factory only knows how to build
            // WalletViewModel.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
