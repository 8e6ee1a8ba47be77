package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel
import mapper.ActOperationMapper
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import java.io.IOException
import java.util.concurrent.Callable

class UserMotionMenuCallable(
    private val repository: UserDataRepository,
) : Callable<Any> {

    /**
     * With forceRefresh true, ttl is 0, so the cached menu passes only if lastUpdated is at or
     * after the current time.
     */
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
        if (kotlin.text.k_2.y(json)) {
            // No cached menu: list stays null, and that alone rules out the cached path.
            list = null
            lastUpdated = 0L
        } else {
            val type = cacheStore.provider.moshi().adapter<List<MotionMenuModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    MotionMenuModel::class.java,
                )
            ).fromJson(json)
            val timeKey = "motion_menu_time"
            // Compared with currentTimeMillis below, so it must be in milliseconds. With
            // lastUpdated 1,000 and ttl 500, the cache is valid until the clock passes 1,500.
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
        val isValidCache = kotlin.jvm.internal.s_2.a(lastUpdated) &&
            lastUpdated + ttl >= System.currentTimeMillis() &&
            list != null
        if (isValidCache) {
            val data = list!!.map { item -> ActOperationMapper.mapMotionMenu(item) }
            return jd.t_2.f(data)
        }

        val response = androidx.fragment.app.m_2.g(dataSource.network.bookApi.getMotionMenu())
        val saved = d_2(response, userMotionMenuMapper(repository))
        val mapped = j_2(saved, userMotionMenuError)
        // The cached list (possibly null) and forceRefresh are passed to the recovery step.
        return SingleResumeNext(mapped, userMotionMenuFallback(list, forceRefresh))
    }
}
