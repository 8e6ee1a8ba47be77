package com.elritix.data.cache

import com.squareup.moshi.Moshi

/** The Moshi that cached JSON is written with, under the name the VIP caches read. */
val CacheClient.moshi: Moshi get() = moshi()
