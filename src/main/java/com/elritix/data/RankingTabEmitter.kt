/*
 * Emits the ranking tabs of one section, cache first and then the network unless the cache is
 * still fresh. It reads the cached JSON and its timestamp from cacheStore, and emits the cached
 * model only when it has tabs. It completes at once when the cache dates from today, is within the
 * repository's cacheDuration and is non-empty. Otherwise it fetches the tabs, and
 * ListRankingTabWithCacheSuccess and ListRankingTabWithCacheError receive the emitter to handle
 * what follows.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class RankingTabEmitter(
    private val tabId: Int?,
    private val repository: RankDataRepository
) : FlowableOnSubscribe<RankingTabListModel> {

    override fun subscribe(emitter: FlowableEmitter<RankingTabListModel>) {
        with(repository) {
            // A null tabId falls back to the cached section.
            val tabIdToUse = tabId ?: coreStore.cacheStore.getSection()
            val keyPrefix = coreStore.cacheStore.keyPrefix()
            val cacheKey = "$keyPrefix:rank_tab:$tabIdToUse"
            val cachedJson = coreStore.cacheStore.getString(cacheKey, "")
            val (lastTs, cachedTabInfo) =
                if (cachedJson.isBlank()) {
                    0L to RankingTabListModel()
                } else {
                    // The time key repeats the prefix because cacheKey already contains it: prefix
                    // "p" and section 3 give "p:p:rank_tab:3:time".
                    val time = coreStore.cacheStore.getLong("$keyPrefix:$cacheKey:time")
                    // Parses the JSON with Moshi, and a null parse result is replaced by an empty
                    // model.
                    val model = coreStore.cacheStore.moshiProvider.moshi().adapter(RankingTabListModel::class.java)
                        .fromJson(cachedJson)
                    time to (model ?: RankingTabListModel())
                }

            if (cachedTabInfo.tabs.isNotEmpty()) emitter.onNext(cachedTabInfo)

            // Fresh, non-empty cache: no network request
            if (app.util.DateHelpers.isToday(lastTs) && cacheDuration + lastTs >= System.currentTimeMillis() && !cachedTabInfo.tabs.isNullOrEmpty()) {
                emitter.onComplete()
                return
            }

            val request = coreStore.network
                .api.fetchRankingTabs(tabIdToUse)
                .compose(SingleErrorResolver())
                .doOnSuccess(ListRankingTabWithCacheSuccess(repository, tabIdToUse, emitter)::invoke)
                .doOnError(ListRankingTabWithCacheError(cachedTabInfo, emitter)::invoke)
            // The request runs as a Completable whose errors are turned into completion, so a
            // failure is seen only by the doOnError handler attached above.
            io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                io.reactivex.internal.operators.completable.CompletableFromSingle(request), io.reactivex.internal.functions.Functions.alwaysTrue()
            ).subscribe()
        }
    }
}
