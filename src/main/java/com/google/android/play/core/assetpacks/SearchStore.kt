package com.google.android.play.core.assetpacks

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.network.ApiService

/**
 * The search module's store, built like the other stores over the app's context and backend
 * client: the cache (which holds the reader's section) and the backend's service.
 */
class SearchStore(context: Context, client: NetworkClient) {
    val cacheStore: CacheStore = CacheStore(CacheClient(context))

    val api: ApiService = client.create(ApiService::class.java)
}
