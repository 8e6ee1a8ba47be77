/*
 * Holds the reactive state behind the missions and rewards screen. Callers push values into the
 * trigger subjects, and the pipelines built in init turn each one into a repository call whose
 * outcome, wrapped in a Resource, is emitted on the matching result subject. Because failures are
 * mapped to Error values instead of being propagated, each trigger stream stays alive after a
 * failed request. missionPage, userUpdate and actionResult are BehaviorSubjects that replay their
 * latest value to late subscribers, while the PublishSubjects reach only current subscribers.
 * Every subscription is added to disposables, which onCleared disposes.
 */
package app.framework.common.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import repository.BenefitsRepository
import app.remote.RankApi as ProfileRepository
import repository.UserRepository

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.DialogRecommend

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import result.Resource
import result.ResourceState
import app.reader.model.ActivityPage
import app.reader.model.PointWall
import app.reader.model.ShareInfo
import app.reader.model.UserInfo
import app.framework.common.asClientError

class MissionViewModel constructor(
    benefitsDataRepository: BenefitsDataRepository,
    userDataRepository: UserDataRepository,
    profileDataRepository: ProfileDataRepository
) : ViewModel() {
    /**
     * The data repositories are exposed through their interface types, so only the interface
     * methods are called below.
     */
    val benefitsRepository: BenefitsRepository = benefitsDataRepository
    val userRepository: UserRepository = userDataRepository
    val profileRepository: ProfileRepository = profileDataRepository
    val disposables = CompositeDisposable()
    /**
     * A screen that subscribes after the first load still receives the most recent page or error.
     */
    val missionPage = io.reactivex.subjects.BehaviorSubject.create<Resource<MissionPage>>()
    val checkInTrigger = PublishSubject.create<Int>()
    var checkInDisposable: Disposable? = null
    val checkInResult = PublishSubject.create<Resource<DialogRecommend>>()
    val missionIdTrigger = PublishSubject.create<Int>()
    val missionResult = PublishSubject.create<Resource<Int>>()
    val finishMissionResult = PublishSubject.create<Resource<Int>>()
    val userUpdate = io.reactivex.subjects.BehaviorSubject.create<UserInfo>()
    val pointWalls = PublishSubject.create<List<PointWall>>()
    val shareInfo = PublishSubject.create<Resource<ShareInfo>>()
    val animating = PublishSubject.create<Boolean>()
    val actionTrigger = PublishSubject.create<String>()
    val actionResult = io.reactivex.subjects.BehaviorSubject.create<Resource<ActivityPage>>()

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so a
     * requestMissionPage call after this does no work.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The page load starts here, during construction, before any trigger subscription exists.
     */
    init {
        requestMissionPage()

        // A failure becomes an error state carrying the failure's code and description
        disposables.add(checkInTrigger.flatMapSingle { benefitsRepository.checkIn(null).map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null) } }
            .doOnNext { checkInDisposable = null; checkInResult.onNext(it) }.subscribe())

        // throttleFirst keeps only the first id in each 300 ms window: taps at 0, 100 and 350 ms
        // let 0 and 350 through and drop 100. On success the emitted value is the requested id
        // rather than the server response, and because flatMapSingle runs requests concurrently,
        // results can arrive out of order.
        disposables.add(missionIdTrigger.throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapSingle { id -> benefitsRepository.requestBenefits(id)
                .map { Resource(ResourceState.Success, id) }.onErrorReturn { Resource(ResourceState.Error(androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null) } }
            .doOnNext { missionResult.onNext(it) }.subscribe())

        // Relays every user info update into a BehaviorSubject, so new subscribers get the latest
        // user at once.
        disposables.add(userDataRepository.observeUserInfo().doOnNext { userUpdate.onNext(it) }.subscribe())

        val finishMissionAction = PublishSubject.create<Int>()
        disposables.add(finishMissionAction.flatMapSingle { id -> benefitsRepository.finishBenefits(id)
            .map { Resource(ResourceState.Success, id) }.onErrorReturn { Resource(ResourceState.Error(androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null) } }
            .doOnNext { finishMissionResult.onNext(it) }.subscribe())

        // A response whose activities list is empty is reported as Empty rather than Success, so
        // the screen can tell "nothing to show" apart from real content.
        disposables.add(actionTrigger.flatMapSingle { benefitsRepository.requestActOperationAll(it)
            .map { if (it.activities.isEmpty()) Resource<ActivityPage>(ResourceState.Empty, null) else Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource(ResourceState.Error(androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null) } }
            .doOnNext { actionResult.onNext(it) }.subscribe())
    }

    /**
     * zipWith waits for both requests and fails if either fails, so a single error replaces the
     * whole page. Each call adds one more disposable to disposables, released only in onCleared.
     */
    fun requestMissionPage() {
        disposables.add(benefitsRepository.listSign()
            .zipWith(benefitsRepository.listBenefitsNew()) { missions, rewards ->
                MissionPage(missions, rewards)
            }
            .map { missionPage -> Resource(ResourceState.Success, missionPage) }
            .onErrorReturn { Resource(ResourceState.Error(androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null) }
            .doOnSuccess { missionPage.onNext(it) }
            .subscribe())
    }

    /**
     * Loading is emitted before the request, so observers can show progress until Success or Error
     * arrives.
     */
    fun getShareInfo() {
        shareInfo.onNext(Resource(ResourceState.Loading, null))
        disposables.add(profileRepository.getRankList(2, 0)
            .doOnSuccess { shareInfo.onNext(Resource(ResourceState.Success, it)) }
            .doOnError { shareInfo.onNext(Resource(ResourceState.Error(androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it), it.asClientError().desc), null)) }
            .subscribe())
    }

    /**
     * The cast is unchecked: a MissionViewModel is returned whatever modelClass asks for.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MissionViewModel(RepositoryProvider.getBenefitsRepository(), RepositoryProvider.getUserRepository(), RepositoryProvider.getProfileRepository()) as T
        }
    }

    /** Reloads the mission page from the start. */
    fun refresh() = requestMissionPage()
}
