package com.elritix.data

import kotlin.jvm.internal.Lambda

/** Reads the cached top-up value of the current user for [source], defaulting to 0. */
internal class PurchaseDataRepositoryGetTopUpValue1(
    private val repository: PurchaseDataRepository,
    private val source: String
) : Lambda<Int>(0), Function0<Int> {

    override fun invoke(): Int {
        val coreStore = repository.coreStore
        val cacheStore = coreStore.cacheStore
        val userId = coreStore.userId
        // The key is per user and source. For example, user 7 with source "read" reads
        // "mine_top_up_value_7_read".
        return cacheStore.getInt("mine_top_up_value_" + userId + "_" + source, 0)
    }
}
