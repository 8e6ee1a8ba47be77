/*
 * Backs a gift and reward screen: on construction it loads user info, the top-three rewards, the
 * ticket balance, the reward tiers and the gift pack list, and pushes each result into an Rx
 * subject the UI observes. BehaviorSubjects replay their latest value to late subscribers, while
 * the PublishSubjects for vote and pack-reward results reach only current subscribers. Every
 * subscription goes into one CompositeDisposable that onCleared disposes. Outcomes are wrapped in
 * Resource, with ResourceState.Error carrying the throwable's code and desc and a null payload.
 */
package app.framework.common.ui.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import domain.GiftPackItem as GiftPackInfo
import app.reader.model.RewardTopThree
import domain.MonTicket as TicketBalance
import app.reader.model.UserInfo
import app.reader.model.VoteMonTicket
import result.Resource
import result.ResourceState
import result.code
import result.desc

class RewardViewModel(
    private val packId: Int,
    private val userRepository: UserDataRepository,
    private val bookRepository: BookDataRepository
) : ViewModel() {

    /**
     * On success this carries the bookId and coins passed to rewardGift, not values returned by
     * the repository.
     */
    val rewardResult = BehaviorSubject.create<Resource<Pair<Int, Int>>>() // bookId, coins
    private val disposable = CompositeDisposable()

    val rewardTopThree = BehaviorSubject.create<RewardTopThree>()

    val userInfo = BehaviorSubject.create<UserInfo>()

    val ticketBalance = BehaviorSubject.create<TicketBalance>()

    override fun onCleared() {
        disposable.dispose()
    }

    val voteResult = PublishSubject.create<Resource<VoteMonTicket>>()

    val giftPackInfo = BehaviorSubject.create<Resource<List<GiftPackInfo>>>()

    val rewardByPackResult = PublishSubject.create<Resource<String>>() // image url

    /** The book's coin reward tiers, for the reward page. */
    val rewardList = BehaviorSubject.create<List<app.reader.model.RewardItem>>()

    init {
        disposable.apply {
            add(userRepository.observeUserInfo()
                .doOnNext { userInfo.onNext(it) }
                .subscribe())
            add(bookRepository.rewardTopThree(packId)
                .doOnSuccess { rewardTopThree.onNext(it) }
                .subscribe())
            add(userRepository.getUserTicketBalance()
                .doOnSuccess { ticketBalance.onNext(it) }
                .subscribe())
        }
        // The error handler does nothing, so a failed load leaves rewardList without any value.
        disposable.add(bookRepository.getRewardList(packId).subscribe({ rewardList.onNext(it) }, { }))
        loadGiftPackInfo()
    }

    /**
     * Safe to call repeatedly: each call adds a new subscription and publishes a fresh Resource,
     * which replaces the replayed value for new subscribers.
     */
    fun loadGiftPackInfo() {
        disposable.add(userRepository.getGiftPackList()
            .doOnError {
                giftPackInfo.onNext(
                    Resource(
                        ResourceState.Error(it.code(), it.desc()),
                        null
                    )
                )
            }
            .doOnSuccess {
                giftPackInfo.onNext(Resource(ResourceState.Success, it))
            }
            .subscribe()
        )
    }

    fun rewardGift(bookId: Int, coins: Int) {
        // Success is signalled by completion alone, so the emitted pair is built from this
        // method's own arguments.
        disposable.add(bookRepository.reward(packId, bookId)
            .doOnComplete { rewardResult.onNext(Resource(ResourceState.Success, bookId to coins)) }
            .doOnError {
                rewardResult.onNext(
                    Resource(
                        ResourceState.Error(it.code(), it.desc()),
                        null
                    )
                )
            }
            .subscribe()
        )
    }

    /**
     * Vote results use the same Error shape as the other outcomes, with a null payload.
     */
    private fun voteFailed(e: Throwable) {
        voteResult.onNext(Resource(ResourceState.Error(e.code(), e.desc()), null))
    }

    private fun voteSucceeded(ticket: VoteMonTicket) {
        voteResult.onNext(Resource(ResourceState.Success, ticket))
    }

    private fun rewardPackFailed(e: Throwable) {
        rewardByPackResult.onNext(
            Resource(
                ResourceState.Error(e.code(), e.desc()),
                null
            )
        )
    }

    /**
     * The pack list is reloaded after a successful pack reward so giftPackInfo reflects the
     * change.
     */
    private fun rewardPackSucceeded(imageUrl: String) {
        rewardByPackResult.onNext(Resource(ResourceState.Success, imageUrl))
        loadGiftPackInfo()
    }

    /**
     * Captures packId so the ViewModelProvider can build the view model with its repositories.
     */
    class ViewModelFactory(private val packId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This check also passes when modelClass is a supertype such as ViewModel itself.
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RewardViewModel(
                    packId,
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getBookRepository()
                ) as T
            }
            // Any class outside RewardViewModel's hierarchy is rejected here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
