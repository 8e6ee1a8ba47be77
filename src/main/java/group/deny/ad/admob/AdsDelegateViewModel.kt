package group.deny.ad.admob

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.ad.core.AdsDataSource
import group.deny.ad.manager.AdmobManager
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The ad data of an [AdDelegateFragment] for its [pages]: records each shown ad and asks the
 * backend for the reward of a watched rewarded ad.
 */
class AdsDelegateViewModel(val pages: ArrayList<String>) : ViewModel() {

    /**
     * A reward the backend granted for the ad of [page]: [primaryAmount] coins, else
     * [secondaryAmount] vouchers. [refreshConfig] asks for the ad configs again, as the granted
     * reward changed what is left to show.
     */
    data class AdReward(
        val page: String,
        val primaryAmount: Int,
        val secondaryAmount: Int,
        val refreshConfig: Boolean
    )

    val rewardSubject: PublishSubject<AdReward> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    private val repository: AdsDataSource get() = AdmobManager.adsRepository

    /**
     * The page whose ad was shown last; its reward is asked for next.
     */
    private var shownPage = ""

    /**
     * Records that the ad of [page] was shown, one show fewer left for it.
     */
    fun decrementAdConfigShowNum(page: String) {
        shownPage = page
        disposables.add(
            Completable.fromAction { repository.recordPageView(page) }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Asks the backend for [size] of the reward of [type] for the ad shown last.
     */
    fun getRewardByAd(size: Int, type: Int) {
        val page = shownPage
        disposables.add(
            repository.fetchRewardByAd(size, type)
                .subscribeOn(Schedulers.io())
                .subscribe({ reward ->
                    rewardSubject.onNext(AdReward(page, reward.coin, reward.ticket, true))
                }, {
                    // No reward was granted; the hosts hear nothing.
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val pages: ArrayList<String>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AdsDelegateViewModel(pages) as T
    }
}
