package com.elritix.data

import com.elritix.data.cache.CacheStore
import com.elritix.data.database.BalanceDao
import com.elritix.data.network.ApiClient

/**
 * The session's sources as the repositories and transforms reach them: the backend, the local
 * database and the cache. [CoreStore] is the one implementation.
 */
interface ApiComponent {
    val network: ApiClient

    val database: BalanceDao

    val cacheStore: CacheStore

    /** The signed-in user's id; 0 while no one is signed in. */
    val userId: Int
}
