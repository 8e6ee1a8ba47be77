/*
 * Reports book, recommendation and banner shows to the sensorsApi tracker only after an item stays
 * visible for one second, and at most once per id. Each method takes a start flag: starting
 * schedules a one-second main-thread timer keyed by id, and stopping removes and disposes it. A
 * fired timer tracks the event, adds the id to its shown set and drops its own map entry. Later
 * calls for a shown id return at once. Every timer is also held in one CompositeDisposable, which
 * onCleared disposes.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import group.deny.app.analytics.Analytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SensorsAnalyticsViewModel : ViewModel() {
    /**
     * Needs no arguments; asking for any other class throws IllegalArgumentException.
     */
    class SensorsAnalyticsViewModelFactory2 : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                SensorsAnalyticsViewModel() as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Ids already reported; once an id is in a set, its method returns immediately, so each id
     * sends at most one show event.
     */
    internal val shownBookIds = hashSetOf<String>()
    internal val shownRecommendIds = hashSetOf<String>()
    internal val shownBannerIds = hashSetOf<String>()
    /**
     * Pending timers by id. An entry means the id is visible and waiting out its second, and a
     * fired timer removes its own entry.
     */
    internal val bookShowTimers = hashMapOf<String, Disposable>()
    internal val recommendShowTimers = hashMapOf<String, Disposable>()
    private val bannerShowTimers = hashMapOf<String, Disposable>()

    private val disposables = CompositeDisposable()
    override fun onCleared() {
        disposables.dispose()
        shownBookIds.clear()
        bookShowTimers.clear()

        recommendShowTimers.clear()
        shownRecommendIds.clear()
    }


    /**
     * Starting an id that is already pending or reported does nothing. Example: start at 0 ms and
     * stop at 600 ms sends no banner_show. A new start at 800 ms that is not stopped sends one
     * banner_show at 1800 ms.
     */
    fun startOrCancelBannerShowTimer(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        isStart: Boolean,
        eventId: String,
        groupId: String
    ) {
        if (shownBannerIds.contains(bannerId)) {
            return
        }
        val timers = bannerShowTimers
        val compositeDisposable = disposables
        if (isStart) {
            if (timers[bannerId] != null) {
                return
            }
            // The timer uses the main-thread scheduler, so its callback updates the maps and sets
            // on the main thread.
            val timer =
                Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .doOnNext {
                        val sensors = Analytics.sensorsApi
                        val trackEventProperties = JSONObject()
                        trackEventProperties.put("banner_type", bannerType)
                        trackEventProperties.put("banner_id", bannerId)
                        trackEventProperties.put("banner_position", bannerPosition)
                        trackEventProperties.put("section", "7")
                        trackEventProperties.put("event_id", eventId)

                        trackEventProperties.put("group_id", groupId)

                        // With no sensors client nothing is sent, yet the id is still marked shown
                        // below and is never retried.
                        sensors?.track("banner_show", trackEventProperties)
                        shownBannerIds.add(bannerId)
                        bannerShowTimers.remove(bannerId)
                    }
                    .subscribe()
            timers[bannerId] = timer
            compositeDisposable.add(
                timer
            )

        } else {
            // CompositeDisposable.remove also disposes the timer, cancelling its pending event; an
            // id with no pending timer is ignored.
            timers.remove(bannerId)?.let {
                compositeDisposable.remove(
                    it
                )
            }
        }
    }

    /**
     * Follows the same one-second rule for a book keyed by sensorData.bookId; the other properties
     * are read from sensorData when the timer fires.
     */
    fun startOrCancelBookShowTimer(isStart: Boolean, page: String, sensorData: ItemSensorData) {
        val bookId = sensorData.bookId
        if (shownBookIds.contains(bookId)) {
            return
        }
        val timers = bookShowTimers
        val compositeDisposable = disposables
        if (isStart) {
            if (timers[bookId] != null) {
                return
            }
            val timer =
                Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .doOnNext { _ ->
                        val recommendId = sensorData.recommendId
                        val rankingType = sensorData.rankingType
                        val rankId = sensorData.rankId
                        val rankingScope = sensorData.rankingScope

                        val sensors = Analytics.sensorsApi
                        val trackEventProperties = JSONObject()
                        // A null recommend id, ranking type, ranking id or scope is left out of
                        // the event. page, book_id and both indexes are always included.
                        recommendId?.let {
                            trackEventProperties.put("recommend_id", it)
                        }
                        trackEventProperties.put("page", page)
                        rankingType?.let {
                            trackEventProperties.put("ranking_type", it)
                        }
                        trackEventProperties.put("book_id", bookId)
                        rankId?.let {
                            trackEventProperties.put("ranking_id", it)
                        }
                        rankingScope?.let {
                            trackEventProperties.put("ranking_scope", it)
                        }
                        trackEventProperties.put("index_in_group", sensorData.indexInGroup)
                        trackEventProperties.put("index_in_page", sensorData.indexInPage)

                        sensors?.track("item_show", trackEventProperties)
                        shownBookIds.add(bookId)
                        bookShowTimers.remove(bookId)
                    }
                    .subscribe()
            timers[bookId] = timer
            compositeDisposable.add(
                timer
            )

        } else {
            timers.remove(bookId)?.let {
                compositeDisposable.remove(
                    it
                )
            }
        }
    }


    /**
     * Follows the same one-second rule for a recommendation block keyed by recommendId, sending
     * recommend_show with its page and index.
     */
    fun startOrCancelRecommendShowTimer(
        recommendId: String,
        indexInPage: Int,
        page: String,
        isStart: Boolean
    ) {
        if (shownRecommendIds.contains(recommendId)) {
            return
        }
        val timers = recommendShowTimers
        val compositeDisposable = disposables
        if (isStart) {
            if (timers[recommendId] != null) {
                return
            }
            val timer =
                Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .doOnNext { _ ->
                        val sensors = Analytics.sensorsApi
                        val trackEventProperties = JSONObject()
                        trackEventProperties.put("recommend_id", recommendId)
                        trackEventProperties.put("page", page)
                        trackEventProperties.put("index_in_page", indexInPage)
                        sensors?.track("recommend_show", trackEventProperties)
                        shownRecommendIds.add(recommendId)
                        recommendShowTimers.remove(recommendId)
                    }
                    .subscribe()
            timers[recommendId] = timer
            compositeDisposable.add(
                timer
            )

        } else {
            timers.remove(recommendId)?.let {
                compositeDisposable.remove(
                    it
                )
            }
        }
    }

}
