/*
 * Serializes the splash model to JSON with the cache's Moshi adapter and stores it under a key
 * built from the cache prefix and the current user id.
 */
package com.elritix.data

import com.elritix.data.network.model.SplashModel
internal class RecommendRepositoryFetchSplashRecommend1(
    private val repository: RecommendRepository,
) : Function1<SplashModel, Unit> {

    override fun invoke(it: SplashModel) {
        val cache = repository.sources.cacheStore
        val userId = repository.sources.getUserId()
        val key = cache.keyPrefix() + ":splash:" + userId

        val json = cache.provider.moshi().adapter(SplashModel::class.java).toJson(it)

        cache.putString(key, json)
    }
}
