package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore

/** The cache's client, under the name the recommendation caches read. */
val CacheStore.provider: CacheClient get() = moshiProvider

/** Stores the time [time] under [key], as the recommendation caches date their entries. */
fun CacheStore.putTime(time: Long, key: String) = putLong(key, time)

/** The store section that the recommendation caches are keyed by. */
fun CacheStore.defaultSection(): Int = getSection()
