/*
 * Fetches week card data, builds a WeekCardProduct pairing a purchasable SKU built from the type 7
 * product with the matching type 7 card entry, and publishes it through cardSubject. After each
 * fetch, changes reports whether the card status differs from the value held before. Each fetch
 * also stores the status in the reader repository. Fetch subscriptions live in disposables until
 * the ViewModel is cleared, and Factory builds the instance with the home repository.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.SkuWrapper
import com.elritix.data.PurchaseDataRepository
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.subjects.PublishSubject
import repository.PurchaseRepository

class WeekCardViewModel internal constructor(repository: PurchaseDataRepository) : ViewModel() {
    /**
     * Held under the PurchaseRepository interface, while the constructor takes the concrete
     * PurchaseDataRepository.
     */
    private val repository: PurchaseRepository = repository
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Replays the latest WeekCardProduct to new subscribers; its held value is also compared
     * against each new result.
     */
    val cardSubject = io.reactivex.subjects.BehaviorSubject.create<WeekCardProduct>()
    private val changeSubject = PublishSubject.create<Boolean>()
    /**
     * hide() exposes the subject as a read-only Observable.
     */
    val changes = changeSubject.hide()

    var isLoading = false

    /** Set when the card must be fetched again once the week dialog closes. */
    var needRefresh = false

    fun requestWeekCard() {
        // Each call starts a new fetch; its subscription goes into disposables so onCleared can
        // cancel it.
        val disposable = repository.getWeekCardData()
            .map {
                // Both lookups use type 7, and the card entry must also carry the product's id, so
                // with no type 7 product the card's productId is compared with null.
                val monthCard = it.products.find { it.type == 7 }
                val weekCard = it.cardList.find { it.type == 7 && it.productId == monthCard?.id }
                // Without a product the SKU slot is null and only the card entry is carried.
                if (monthCard == null) {
                    WeekCardProduct(null, weekCard)
                } else {
                    // The display string joins bonus plus coins with the unit, e.g. bonus 50,
                    // coins 100, unit Coins gives "150 Coins"; price is scaled by 100 and
                    // truncated, e.g. 2.5 becomes 250.
                    WeekCardProduct(
                        SkuWrapper(
                            PurchaseProduct(
                                monthCard.id,
                                (monthCard.bonus + monthCard.coins).toString() + " " + monthCard.unit,
                                monthCard.coins.toString(),
                                (monthCard.price * 100).toInt(),
                                false,
                                monthCard.currency,
                                PurchaseProduct.ProductType.WEEK,
                                monthCard.dailyCoins,
                                monthCard.dailyBonus,
                                false,
                                "",
                                "",
                                monthCard.days.toString(),
                                monthCard.coins.toString(),
                                monthCard.title,
                                monthCard.subtitle,
                                monthCard.desc,
                                false,
                                false,
                                monthCard.unit,
                                monthCard.bonus,
                                0L,
                                0
                            ).apply {
                                // Adds the bonus to the coins string parsed back to a number,
                                // counting an unparsable value as 0; e.g. bonus 50 and coins "100"
                                // give 150.
                                totalCoins = monthCard.bonus + (coins.toIntOrNull() ?: 0)
                            }, null
                        ), weekCard
                    )
                }
            }
            .doOnSuccess {
                // Emits true only when an earlier result exists and its status differs, so the
                // first fetch emits false; it must run before cardSubject.onNext replaces the
                // compared value.
                changeSubject.onNext(cardSubject.hasValue() && cardSubject.value?.cardList?.status != it.cardList?.status)
                // A missing card entry is saved as "unopen".
                RepositoryProvider.getReaderRepository().saveUserWeekReceive(it.cardList?.status ?: "unopen")
                cardSubject.onNext(it)
            }
            .subscribe()

        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes pending fetches but keeps the container usable.
        disposables.clear()
        super.onCleared()
    }


    internal class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                // isAssignableFrom accepts WeekCardViewModel or any supertype; any other class
                // throws IllegalArgumentException.
                modelClass.isAssignableFrom(WeekCardViewModel::class.java) ->
                    WeekCardViewModel(RepositoryProvider.getHomeRepository()) as T
                else ->
                    throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
