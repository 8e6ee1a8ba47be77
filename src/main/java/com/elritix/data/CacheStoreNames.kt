package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.squareup.moshi.Moshi

/** The cache's client, under the name the recommendation caches read. */
val CacheStore.provider: CacheClient get() = moshiProvider

/** Stores the time [time] under [key], as the recommendation caches date their entries. */
fun CacheStore.putTime(time: Long, key: String) = putLong(key, time)

/** The store section that the recommendation caches are keyed by. */
fun CacheStore.defaultSection(): Int = getSection()

/** Stores [value] under [key], for the callers that give the value first. */
fun CacheStore.putLong(value: Long, key: String) = putLong(key, value)

/** Stores the time [time] under [key], as the store caches date their entries. */
fun CacheStore.saveTimestamp(time: Long, key: String) = putLong(key, time)

/** Stores [value] under [key]. */
fun CacheStore.saveValue(key: String, value: String) = putString(key, value)

/** The cache, under the name the store caches read. */
val CoreStore.cache: CacheStore get() = cacheStore

/** The cache's client, under the name the VIP caches read. */
val CacheStore.store: CacheClient get() = moshiProvider

/** The Moshi that cached JSON is written with. */
val CacheClient.moshi: Moshi get() = moshi()
