/*
 * Supplies the motion menu list, preferring a copy cached as JSON in cacheStore over a network
 * request. The cache counts only when DateHelpers.isToday accepts its stored time, that time plus
 * the lifetime is not before now, and the JSON parsed to a list. On the network path the response
 * is saved through userMotionMenuMapper and then mapped with userMotionMenuError. On failure, the
 * cached list goes to userMotionMenuFallback.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel
import mapper.ActOperationMapper
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import java.io.IOException
import java.util.concurrent.Callable

class UserMotionMenuCallable(
    private val repository: UserDataRepository,
) : Callable<Any> {

    private val forceRefresh = true
    private val useLongTtl = true

    @Throws(IOException::class)
    override fun call(): Any {
        val dataSource = repository.dataSource
        val cacheStore = dataSource.cacheStore
        val key = "motion_menu"
        val json = cacheStore.getString(key, "")
        val list: List<MotionMenuModel>?
        val lastUpdated: Long
        // A blank string means nothing was cached, so the list stays null and the time stays 0,
        // which rules the cache out.
        if (json.isBlank()) {
            list = null
            lastUpdated = 0L
        } else {
            // Moshi's fromJson can return null, and a null result also rules the cache out.
            val type = cacheStore.moshiProvider.moshi().adapter<List<MotionMenuModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    MotionMenuModel::class.java,
                )
            ).fromJson(json)
            val timeKey = "motion_menu_time"
            val cacheStoreTime = cacheStore.getLong(timeKey)
            list = type
            lastUpdated = cacheStoreTime
        }
        // A forced refresh gives the cached menu no lifetime
        val ttl = if (!forceRefresh) {
            if (useLongTtl) {
                repository.longCacheTime
            } else {
                repository.shortCacheTime
            }
        } else {
            0L
        }
        // With forceRefresh set to true the ttl is 0, so the cache is kept only if its stored time
        // is no earlier than the current millisecond.
        val isValidCache = app.util.DateHelpers.isToday(lastUpdated) &&
            lastUpdated + ttl >= System.currentTimeMillis() &&
            list != null
        if (isValidCache) {
            val data = list!!.map { item -> ActOperationMapper.mapMotionMenu(item) }
            return io.reactivex.Single.just(data)
        }

        val response = dataSource.network.api.fetchMotionMenu().compose(com.elritix.common.transform.SingleErrorResolver())
        val saved = SingleDoOnSuccess(response, userMotionMenuMapper(repository))
        val mapped = SingleMap(saved, userMotionMenuError)
        return SingleResumeNext(mapped, userMotionMenuFallback(list, forceRefresh))
    }
}
