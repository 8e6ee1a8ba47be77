package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import model.RankingBook
import model.RankingTab
import repository.RankRepository
import java.util.concurrent.TimeUnit

class RankDataRepository(val coreStore: CoreStore) : RankRepository {
    /**
     * 6 hours, which is 21,600,000 ms. RankingTabEmitter compares the cache timestamp against this
     * value.
     */
    val cacheDuration = TimeUnit.HOURS.toMillis(6)

    override fun listRankingTabWithCache(tabId: Int?): Flowable<List<RankingTab>> {
        // BUFFER keeps both the cached emission and the network emission for slow subscribers.
        return Flowable.create(RankingTabEmitter(tabId, this), BackpressureStrategy.BUFFER)
            .subscribeOn(rd.a_2.c)
            .map {
                it.tabs.toRankingTabs()
            }
    }

    override fun listRankingBook(
        rankId: String,
        searchPageNum: Int,
        searchPageSize: Int,
        rankType: Int?,
        section: Int?,
    ): Single<List<RankingBook>> {
        // A null section falls back to the section stored in the cache store.
        return coreStore.network.useCoupon(
            rankType, rankId, section ?: coreStore.cacheStore.getSection(), searchPageNum, searchPageSize
        ).compose(SingleErrorResolver()).map {
            it.data.toRankingBooks()
        }
    }
}
