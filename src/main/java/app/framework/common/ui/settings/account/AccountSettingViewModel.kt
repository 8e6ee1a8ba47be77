/*
 * Keeps the account-binding state for the account settings screen. On creation it loads the bound
 * accounts into bindAccountsSubject and mirrors the user stream into userInfoSubject. bindAccount
 * and unbindPlatform each send Loading on their own PublishSubject, call the repository, and on
 * completion call refreshBindAccounts, which reloads the list and reports on the subject its flag
 * selects. The PublishSubjects keep no past value, so observers must subscribe before a call to
 * see Loading. Every subscription goes into disposables and ends in onCleared.
 */
package app.framework.common.ui.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import repository.UserRepository
import io.reactivex.subjects.PublishSubject
import domain.Account as BindAccount
import app.reader.model.UserInfo
import result.Resource
import result.ResourceState
import app.framework.common.asClientError

class AccountSettingViewModel(
    repository: UserDataRepository
) : ViewModel() {

    val repository: UserRepository = repository

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only this view model or its supertypes; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                return AccountSettingViewModel(RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val bindResultSubject: PublishSubject<Resource<List<BindAccount>>> = PublishSubject.create()
    val unbindResultSubject: PublishSubject<Resource<String>> = PublishSubject.create()
    val bindAccountsSubject: io.reactivex.subjects.BehaviorSubject<List<BindAccount>> = io.reactivex.subjects.BehaviorSubject.create()
    val userInfoSubject = io.reactivex.subjects.BehaviorSubject.create<domain.User>()

    // 响应式管理
    val disposables = io.reactivex.disposables.CompositeDisposable()

    // 缓存当前的绑定状态
    var bindAccounts: List<BindAccount>? = emptyList()

    init {
        val getBindAccounts = repository.getBindAccounts()
            // Off the main thread; the subject keeps the list for a screen that subscribes later.
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess {
                bindAccountsSubject.onNext(it.accounts)
            }
        // If the load fails, nothing is sent on bindAccountsSubject.
        disposables.add(getBindAccounts.subscribe())

        // Each user value is held by the BehaviorSubject, so a screen subscribing later still gets
        // the latest user.
        val disposable = repository.rxUser()
            .doOnNext {
                userInfoSubject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * 发起绑定请求
     */
    fun bindAccount(openId: String, platform: String) {
        bindResultSubject.onNext(Resource(ResourceState.Loading, null))
        // The Completable from setFeedback drives the result: an error becomes an Error state on
        // bindResultSubject, and completion reloads the list so that the reloaded list is the bind
        // Success.
        val bindAccount = repository.setFeedback(openId, platform)
            .doOnError {
                // The error code comes from StaticHelpers.errorCode and the description from
                // asClientError.
                val code = androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it)
                val desc = it.asClientError().desc
                bindResultSubject.onNext(Resource(ResourceState.Error(code, desc), null))
            }
            .doOnComplete {
                refreshBindAccounts(true)
            }
            .subscribe()
        disposables.add(bindAccount)
    }

    /**
     * Unlinks [platform]. Loading goes out first; on completion refreshBindAccounts(false) caches
     * the refreshed list and sends Success on unbindResultSubject.
     */
    fun unbindPlatform(platform: String) {
        unbindResultSubject.onNext(Resource(ResourceState.Loading, null))
        // The error is reported in doOnError and then dropped by onErrorComplete, so the stream
        // ends quietly after reporting.
        val unbind = repository.getFeedback(platform)
            .doOnError {
                val error = it.asClientError()
                unbindResultSubject.onNext(Resource(ResourceState.Error(error.code, error.desc), null))
            }
            .doOnComplete {
                refreshBindAccounts(false)
            }
            .onErrorComplete()
            .subscribe()
        disposables.add(unbind)
    }

    /**
     * 刷新绑定账号列表
     */
    fun refreshBindAccounts(bind: Boolean) {
        // Errors are turned into an Error Resource with no data, so doOnSuccess runs for success
        // and failure alike.
        val refreshBindAccounts = repository.getBindAccounts()
            .map { Resource(ResourceState.Success, it.accounts) }
            .onErrorReturn {
                val code = androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it)
                val desc = it.asClientError().desc
                Resource<List<BindAccount>>(ResourceState.Error(code, desc), null)
            }
            .doOnSuccess {
                // With bind true the reloaded list goes straight to bindResultSubject, so the
                // binding screen gets the accounts. With false the list is cached and the unbind
                // screen gets only Success with an empty string. Neither path updates
                // bindAccountsSubject.
                if (bind) {
                    bindResultSubject.onNext(it)
                } else {
                    bindAccounts = it.data
                    unbindResultSubject.onNext(Resource(ResourceState.Success, ""))
                }
            }
            .subscribe()
        disposables.add(refreshBindAccounts)
    }
}
