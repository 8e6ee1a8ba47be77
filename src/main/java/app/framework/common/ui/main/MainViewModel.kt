/*
 * Holds the main screen's shared state and streams; the nested Factory builds it from the
 * system-settings and user repositories. Repository calls push their results into subjects that
 * screens subscribe to: discover channels, the app version, the book count for the current user
 * type, and user badges, which are turned into notification counts as they arrive. Two init blocks
 * wire the long-lived pipelines: badge reloads driven by debounceSubject, and a recount whenever
 * the user's type changes. Every subscription goes into one of two CompositeDisposables, and
 * onCleared clears both.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemSettingsDataSource
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import app.reader.model.AppVersionNew
import model.DiscoverChannel
import domain.UserBadge
import domain.UserNotification
import domain.UserNotificationItem
import result.Resource

class MainViewModel(
    val channelRepository: SystemSettingsDataSource,
    val userRepository: UserDataRepository
) : ViewModel() {
    var selectedTab: Int = 0

    var loading: Boolean = false
    var refreshing: Boolean = false

    private val storeRepository = RepositoryProvider.getStoreRepository()

    /**
     * A BehaviorSubject, so a screen that subscribes after requestUpdate finishes still receives
     * the latest result.
     */
    val updateSubject = BehaviorSubject.create<Resource<AppVersionNew>>()
    private val disposables = CompositeDisposable()


    val badgeSubject = BehaviorSubject.create<UserBadge>()

    /**
     * The user center's notification counts, read off the same user-center badges as badgeSubject
     * (v1/notification.usercenter): messages from its message section, and the feedback and
     * system sections from the two that also light the discover tab's sign icon. The badges carry
     * no activity section, so activityNotification stays null.
     */
    val userNotificationSubject = BehaviorSubject.create<UserNotification>()

    init {
        // Each badge becomes one notification value; a section absent from the badge yields a null
        // item, not a zero count.
        disposables.add(
            badgeSubject.map { badge ->
                UserNotification(
                    activityNotification = null,
                    messageNotification = badge.message?.let { UserNotificationItem(it.show, it.unreadNum) },
                    followFeedback = badge.multiparty?.let { UserNotificationItem(it.show, it.unreadNum) },
                    systemNotification = badge.selfUpdate?.let { UserNotificationItem(it.show, it.unreadNum) }
                )
            }.subscribe { userNotificationSubject.onNext(it) }
        )
    }

    val debounceSubject = PublishSubject.create<Unit>()

    val positionSubject = PublishSubject.create<Int>()

    //书架编辑按钮是否可见，书架页重建后据此恢复
    var isEditVisible: Boolean = false

    //书架进入选择模式时发出false，退出时发出true
    val bottomBarVisibility = BehaviorSubject.create<Boolean>()

    val stateFlow = MutableStateFlow(1)

    /**
     * hide() hands out a plain Observable, so subscribers cannot cast it back to the subject and
     * emit positions.
     */
    fun getPositionObservable() = positionSubject.hide()

    val refreshSubject = PublishSubject.create<Boolean>()
    val refreshObservable = refreshSubject.hide()

    val channelsSubject = PublishSubject.create<List<DiscoverChannel>>()

    fun fetchDiscoverChannel() {
        // Home and Ranking always sit at positions 0 and 1, ahead of the server's channels. If the
        // server returns three channels, the list has five. On error the list holds just the two
        // fixed entries, so the tab never gets an empty list.
        val request = storeRepository.getChannelList(false)
            .doOnSuccess {
                val channels = mutableListOf<DiscoverChannel>()
                channels.add(DiscoverChannel("home", "Home"))
                channels.add(
                    DiscoverChannel(
                        "ranking",
                        "Ranking"
                    )
                )
                if (it.channels.isNotEmpty()) {
                    channels.addAll(it.channels)
                }
                channelsSubject.onNext(channels)
            }.doOnError {
                channelsSubject.onNext(
                    listOf(
                        DiscoverChannel("home", "Home"),
                        DiscoverChannel("ranking", "Ranking")
                    )
                )
            }
            .subscribe()

        disposables.add(request)
    }

    override fun onCleared() {
        // Disposes every pipeline, including those set up in init, so no repository result reaches
        // the subjects afterwards.
        disposables.clear()
        selfUpdateDisposables.clear()
    }

    fun getRealDiscoverChannelPosition(mChannels: List<DiscoverChannel>): Int {
        // Returns -1 when no channel id equals the stored token, so callers must handle a missing
        // match.
        return mChannels.indexOfFirst {
            it.id == channelRepository.getToken()
        }
    }

    /** When the notice tips were last dismissed, in milliseconds; 0 before the first time. */
    fun getLastNoticeTime(): Long = channelRepository.getLastSyncTime()

    /** Stores the id of the discover channel at [position], the page the tab opens on next. */
    fun setLastChannelId(position: Int, channels: List<DiscoverChannel>) {
        // A position outside the list stores nothing, leaving the previously saved channel in
        // place.
        channels.getOrNull(position)?.let { channelRepository.setChannel(it.id) }
    }

    /**
     * Asks the backend for the newest app version; the answer, or the error, goes to updateSubject.
     */
    fun requestUpdate() {
        disposables.add(
            channelRepository.getSettings()
                .subscribe({ updateSubject.onNext(Resource.success(it as AppVersionNew)) }, { updateSubject.onNext(Resource.error(it)) })
        )
    }

    val updateCountSubject = BehaviorSubject.create<Int>()

    val selfUpdateRepository = RepositoryProvider.getChapterRepository()

    /**
     * Starts from RepositoryProvider.getUserId() and is replaced by the user type that rxUser
     * emits; getBookCount is always asked with this value.
     */
    var selectedUserType: Int = RepositoryProvider.getUserId()
    private val selfUpdateDisposables = CompositeDisposable()

    fun getBookSelfUpdateStateCount() {
        val disposable = selfUpdateRepository.getBookCount(selectedUserType).subscribe {
            updateCountSubject.onNext(it)
        }

        // Clearing before adding drops any earlier count request that is still pending, so a slow
        // answer for an old user type cannot overwrite the count for the current one.
        selfUpdateDisposables.clear()
        selfUpdateDisposables.add(disposable)
    }

    /**
     * This block must stay below selfUpdateRepository, selectedUserType and selfUpdateDisposables,
     * because initializers run top to bottom and getBookSelfUpdateStateCount would otherwise find
     * them still null.
     */
    init {
        // Reloads the user badge once the badge requests have been quiet for a second.
        disposables.add(
            debounceSubject.debounce(1L, TimeUnit.SECONDS, Schedulers.io()).flatMapCompletable {
                // Turning any badge error into completion keeps the outer chain alive; an error
                // escaping flatMapCompletable would end the debounce subscription and ignore later
                // triggers.
                CompletableOnErrorComplete(
                    userRepository.getUserBadge().doOnSuccess {
                        badgeSubject.onNext(it)
                    }.ignoreElement(), io.reactivex.internal.functions.Functions.alwaysTrue()
                )
            }
                .subscribe()
        )

        getBookSelfUpdateStateCount()

        val disposable = userRepository.rxUser().subscribe {
            // Recounts only on a real change. With selectedUserType at 0, an emitted type 1
            // triggers one fetch, and a second emission of 1 does nothing.
            if (selectedUserType != it.userType) {
                selectedUserType = it.userType
                getBookSelfUpdateStateCount()
            }
        }
        disposables.add(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainViewModel::class.java))
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(
                    RepositoryProvider.getSystemRepository(),
                    RepositoryProvider.getUserRepository()
                ) as T
            else throw IllegalArgumentException("Unknown ViewModel class")

        }
    }

}
