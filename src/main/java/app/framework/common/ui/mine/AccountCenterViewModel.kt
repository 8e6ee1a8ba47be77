/*
 * Keeps the account-center screen state in Rx subjects that the UI subscribes to. The init block
 * starts long-lived streams for the user, the saved user history and balance requests, then fires
 * the act-operation and system-warn requests once; motion menus and share info load only when
 * asked. Every subscription joins one CompositeDisposable, which onCleared clears, so no callback
 * reaches a subject afterwards. Behavior subjects replay their latest value to late subscribers;
 * the Publish subjects do not.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.common.transform.ExceptionTransform
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.SystemSettingsDataSource
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ActOperation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.reader.model.ActListResponse
import app.reader.model.MotionMenu
import app.reader.model.ShareInfo
import app.reader.model.UserInfo
import com.elritix.data.UserMotionMenuCallable
import domain.User
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import result.Resource
import result.ResourceState
import java.util.concurrent.TimeUnit

class AccountCenterViewModel(
    private val userRepository: UserDataRepository,
    private val benefitsRepository: BenefitsDataRepository,
    private val systemWarnRepository: SystemSettingsDataSource,
    private val profileRepository: ProfileDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val userInfoSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val historyUsersSubject: BehaviorSubject<List<UserInfo>> = BehaviorSubject.create()

    /**
     * An input: any Int pushed here asks the init chain for a ticket-balance refresh, and the
     * value itself is ignored.
     */
    val balanceActionSubject: PublishSubject<Int> = PublishSubject.create()

    val actSubject: BehaviorSubject<ActListResponse> = BehaviorSubject.create()

    val actOperationResultSubject: BehaviorSubject<Resource<ActOperation>> =
        BehaviorSubject.create()
    val shareInfoSubject: PublishSubject<Resource<ShareInfo>> = PublishSubject.create()

    /**
     * Last user id for which acts were requested, seeded with the current id so a first rxUser
     * emission for that same user does not repeat the request init makes.
     */
    private var currentBalance: Int = RepositoryProvider.getUserId()

    val userCenterMotionMenuSubject: BehaviorSubject<List<MotionMenu>> = BehaviorSubject.create()

    private var systemWarnObserver: ConsumerSingleObserver<ActOperation>? = null

    override fun onCleared() {
        disposables.clear()
    }

    init {
        userRepository.rxUser()
            .doOnNext {
                userInfoSubject.onNext(it)
                // E.g. stored id 0 and user 42 arrives: acts are requested again and 42 is stored;
                // later emissions for 42 only update userInfoSubject.
                if (it.id != currentBalance) {
                    requestActOperation()
                    currentBalance = it.id
                }
            }
            .subscribe()
            .let(disposables::add)

        balanceActionSubject
            .filter { RepositoryProvider.getUserId() > 0 }
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable { userRepository.getUserTicketBalance().toCompletable().onErrorComplete() }
            .subscribe()
            .let(disposables::add)

        userRepository.listUserInfoHistory()
            .doOnNext {
                historyUsersSubject.onNext(it)
            }
            .subscribe()
            .let(disposables::add)

        requestActOperation()

        requestSystemWarn()
    }

    private fun requestActOperation() {
        benefitsRepository.requestActOperation(19)
            .subscribe({ actSubject.onNext(it) }) { it.printStackTrace() }
            .let(disposables::add)
    }

    fun requestSystemWarn() {
        systemWarnRepository.run {
            // Runs only with the warning enabled and a non-blank token, otherwise
            // actOperationResultSubject is left untouched; results and errors both arrive there as
            // a Resource.
            if (isSystemWarnEnabled() && !getSystemWarnToken().isNullOrBlank()) {
                getUserProfile()
                    .doOnSuccess {
                        actOperationResultSubject.onNext(
                            Resource(
                                ResourceState.Success,
                                it as ActOperation,
                            )
                        )
                    }
                    .doOnError {
                        val error = ExceptionTransform.resolveError(it)
                        actOperationResultSubject.onNext(
                            Resource(
                                ResourceState.Error(
                                    error.code,
                                    error.desc
                                ), null
                            )
                        )
                    }
                    .subscribe().let(disposables::add)
            }
        }
    }

    /**
     * The menus of the user center: from the cache while it is fresh, else from the server.
     */
    fun getUserCenterMotionMenu() {
        // defer creates the callable at subscription, so the cache check runs on the io thread;
        // with no observeOn, the subject also emits on that thread.
        @Suppress("UNCHECKED_CAST")
        Single.defer { UserMotionMenuCallable(userRepository).call() as Single<List<MotionMenu>> }
            .subscribeOn(Schedulers.io())
            .subscribe({ userCenterMotionMenuSubject.onNext(it) }) { it.printStackTrace() }
            .let(disposables::add)
    }

    /**
     * The app's share text (share type 2, no target) for shareInfoSubject, after a loading state.
     */
    fun getShareInfo() {
        // As a PublishSubject, this Loading state reaches only subscribers already attached.
        shareInfoSubject.onNext(Resource(ResourceState.Loading, null))
        profileRepository.getRankList(2, 0)
            .subscribe({ shareInfoSubject.onNext(Resource.success(it)) }) { shareInfoSubject.onNext(Resource.error(it)) }
            .let(disposables::add)
    }

    /**
     * Builds the ViewModel from RepositoryProvider's repositories, using the reader repository as
     * the system-warn source.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountCenterViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AccountCenterViewModel(
                    userRepository = RepositoryProvider.getUserRepository(),
                    benefitsRepository = RepositoryProvider.getBenefitsRepository(),
                    systemWarnRepository = RepositoryProvider.getReaderRepository(),
                    profileRepository = RepositoryProvider.getProfileRepository(),
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
