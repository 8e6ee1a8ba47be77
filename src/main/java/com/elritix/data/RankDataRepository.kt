/*
 * Serves ranking tabs and ranking books from coreStore. Tabs come from a Flowable fed by
 * RankingTabEmitter, which may emit a cached list and then a fresh one, and each emission is
 * reduced to its tabs list. Books are fetched one page at a time from the api.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import app.reader.model.RankBook as RankingBook
import com.elritix.domain.model.RankingTab
import repository.RankRepository
import java.util.concurrent.TimeUnit

class RankDataRepository(val coreStore: CoreStore) : RankRepository {
    /**
     * 6 hours, held as 21,600,000 ms; RankingTabEmitter reads this value through the repository to
     * judge how fresh the cache is.
     */
    val cacheDuration = TimeUnit.HOURS.toMillis(6)

    override fun listRankingTabWithCache(tabId: Int?): Flowable<List<RankingTab>> {
        // BUFFER keeps every emission, so both the cached and the fresh tab lists reach a slow
        // subscriber.
        return Flowable.create(RankingTabEmitter(tabId, this), BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map {
                ListRankingTabWithCacheMapper(it).tabs
            }
    }

    override fun listRankingBook(
        rankId: String,
        searchPageNum: Int,
        searchPageSize: Int,
        rankType: Int?,
        section: Int?,
    ): Single<List<RankingBook>> {
        return coreStore.network.api.fetchRankingBooks(
            rankType, rankId, section ?: coreStore.cacheStore.getSection(), page = searchPageNum, limit = searchPageSize
        ).compose(SingleErrorResolver()).map {
            ListRankingListFunction(it.data)
        }
    }
}
