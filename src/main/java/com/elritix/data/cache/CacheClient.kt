package com.elritix.data.cache

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV

/**
 * Opens the key-value store (MMKV must be initialised before its first use) and holds the Moshi
 * that cached JSON is written and read with.
 */
class CacheClient(context: Context) {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    val mmkv: MMKV

    init {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }

    fun moshi(): Moshi = moshi
}
