/*
 * Produces the current user's quick-entry items from a JSON cache in the repository's cacheStore,
 * using the repository's cacheDuration as the cache lifetime. When the cache is blank or stale, it
 * starts a background fetchQuickEntry that stores the result and its time and invalidates the
 * "act_quick" RxStore key. Meanwhile the current call returns whatever was cached. Only items
 * whose start and end seconds bracket the current time are returned, each copied into an
 * ActQuickItem under its original map key.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActQuickMapModel
import app.reader.model.ActQuickItem
import app.reader.model.ActQuickMap

class GetActQuick1(private val repository: BenefitsDataRepository) :
    () -> ActQuickMap {
    override fun invoke(): ActQuickMap {
        val cache = repository.dataSource.cacheStore
        val userId = repository.dataSource.userId
        val prefix = cache.keyPrefix()
        // Keys are the prefix plus act_quick plus userId, with no separator before the id. They
        // must match the keys written by the fetch below.
        val json = cache.getString("$prefix:act_quick$userId", "")
        val (time, benefits) = if (json.isBlank()) {
            Pair(0L, ActQuickMapModel())
        } else {
            val savedTime = cache.getLong("$prefix:act_quick_time$userId")
            val model = cache.moshiProvider.moshi().adapter(ActQuickMapModel::class.java).fromJson(json)
            Pair(savedTime, model ?: ActQuickMapModel())
        }
        // A stale cache is refreshed in the background; the cached data is returned right away.
        if (time + repository.cacheDuration < System.currentTimeMillis()) {
            repository.dataSource.network.api.fetchQuickEntry().doOnSuccess {
                val store = repository.dataSource.cacheStore
                val now = System.currentTimeMillis()
                val id = repository.dataSource.userId
                val keyPrefix = store.keyPrefix()
                val value = store.moshiProvider.moshi().adapter(ActQuickMapModel::class.java).toJson(it)
                store.putLong("$keyPrefix:act_quick_time$id", now)
                store.putString("$keyPrefix:act_quick$id", value)
                RxStore.invalidate("act_quick")
            }.subscribe()
        }
        val active = benefits.copy(benefits.items.filter {
            it.value.startTime * 1000L < System.currentTimeMillis()
                    && it.value.endTime * 1000L > System.currentTimeMillis()
        }.toMutableMap())

        return ActQuickMap(active.items.mapValues { ActQuickItem(it.value.id, it.value.title, it.value.icon, it.value.url, it.value.type, it.value.startTime, it.value.endTime) }.toMutableMap())
    }
}
