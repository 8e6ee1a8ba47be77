/*
 * Tracks a payment bonus percentage and per-book download percentages, publishing both through
 * BehaviorSubjects. Unless entryType is 4, creation watches the user, throttles refresh requests
 * into a payment channel fetch whose largest upPercent is cached and emitted, and also relays the
 * stored top-up value. A book's download percentage is fetched while it isn't yet in the map and
 * is served from the map afterwards. Every subscription goes into one CompositeDisposable that is
 * cleared in onCleared.
 */
package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.RxStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max

class UpToViewModel(private val platforms: List<String>, private val entryType: Int) : ViewModel() {
    private val disposables = CompositeDisposable()
    val paymentRepository = RepositoryProvider.getHomeRepository()

    private val bookRepository = RepositoryProvider.getBookRepository()

    val upToSubject = io.reactivex.subjects.BehaviorSubject.create<Int>()

    val downloadPercentSubject = io.reactivex.subjects.BehaviorSubject.create<Pair<Int, Int>>()

    private val updateSubject = PublishSubject.create<Int>()

    /**
     * entryType 1 maps to "app" and anything else to "dialog"; this value feeds the channel
     * request, the cache key and the RxStore key.
     */
    private val source by lazy { if (entryType == 1) "app" else "dialog" }

    val downloadPercents = LinkedHashMap<Int, Int>()
    /**
     * Holds a user id; starting from the current id means a first user emission with the same id
     * triggers no refresh.
     */
    private var userLevel: Int = RepositoryProvider.getUserId()
    var bonusPercent: Int = 0

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * A cached book re-emits its stored value at once. Otherwise a request is added and
     * DownloadPercentHandler fills the map and emits later, so two calls made before the first
     * reply both send requests.
     */
    fun getDownloadList(bookId: Int) {
        val value = downloadPercents[bookId]
        if (value == null) {
            disposables.add(
                bookRepository.getListChapterDownload(bookId, 1).subscribe(
                    DownloadPercentHandler(
                        this,
                        bookId
                    )
                )
            )
        } else {
            downloadPercentSubject.onNext(bookId to value)
        }
    }

    init {
        val userRepository = RepositoryProvider.getUserRepository()
        // With entryType 4 nothing is subscribed, so refresh requests are dropped and upToSubject
        // gets no value from this block.
        if (entryType != 4) {
            disposables.add(
                userRepository.observeUserInfo().subscribe { user ->
                    if (user.id != userLevel) {
                        userLevel = user.id
                        updateUpToValue()
                    }
                }
            )

            // throttleFirst keeps the first request in each 250 ms window and drops the rest.
            // flatMapCompletable lets fetches overlap, and onErrorComplete keeps a failed fetch
            // from ending the stream.
            disposables.add(updateSubject
                .throttleFirst(250L, TimeUnit.MILLISECONDS)
                .flatMapCompletable {
                    val type: Int
                    // Type 1 or 2 is used only when exactly one platform is given and it matches;
                    // e.g. ["googleplay", "huawei"] gives 0.
                    if (platforms.size == 1) {
                        type = when {
                            platforms.contains("googleplay") -> 1
                            platforms.contains("huawei") -> 2
                            else -> 0
                        }
                    } else {
                        type = 0
                    }
                    paymentRepository.getPaymentChannelsPayList(type, source).doOnSuccess {
                        // 更新成功获得赠送比例
                        bonusPercent = it.products.fold(0) { percent, product -> max(percent, product.upPercent) }
                        // Products with upPercent 10 and 25 give 25, and no products give 0. The
                        // value is cached under a key built from the user id and source, and the
                        // matching RxStore entry is invalidated before the value is emitted.
                        paymentRepository.coreStore.cacheStore.putInt(
                            "mine_top_up_value_${paymentRepository.coreStore.userId}_$source",
                            bonusPercent
                        )
                        RxStore.invalidate("purchase_up_to_$source")
                        upToSubject.onNext(bonusPercent)
                    }.ignoreElement().onErrorComplete()
                }
                .subscribe())

            disposables.add(
                paymentRepository.getTopUpValue(source).subscribe {
                    // Emits only when the stored value differs from the current one, so a value
                    // the fetch already pushed isn't repeated.
                    if (it.toInt() != bonusPercent) {
                        bonusPercent = it.toInt()
                        upToSubject.onNext(bonusPercent)
                    }
                }
            )

            // Sends the first request only after the throttled subscription exists; a
            // PublishSubject event sent earlier would be lost.
            updateUpToValue()
        }
    }

    fun updateUpToValue() {
        // For a logged-out user (id of 0 or less), 0 is emitted once, and only if a non-zero value
        // was held.
        if (RepositoryProvider.getUserId() > 0) {
            updateSubject.onNext(1)
        } else {
            if (bonusPercent != 0) {
                bonusPercent = 0
                upToSubject.onNext(0)
            }
        }
    }

    class UpToViewModelFactory(
        private val platforms: List<String>,
        private val entryType: Int
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model only for UpToViewModel or a supertype of it; any other class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(UpToViewModel::class.java)) {
                return UpToViewModel(platforms, entryType) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
