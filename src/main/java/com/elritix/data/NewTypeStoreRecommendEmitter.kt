/*
 * Builds a Flowable source for the new-type store recommendation list that reads a per-user JSON
 * cache before it turns to the network. The subscribe body loads the cached list and timestamp
 * under keys built from store type and user id, and emits the list unless a refresh is forced. It
 * works out a user status from sortMode and the user's creation time, and then checks freshness.
 * When the cache is stale, the request carries that status and is chained to
 * NewTypeStoreRecommendSaver on success and NewTypeStoreRecommendFallback on error, then
 * subscribed with errors swallowed.
 */
package com.elritix.data

import app.framework.common.ui.payment.premium.PremiumCallbackAdapter
import com.elritix.data.ConsumerAdapter
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

/**
 * Subscribe body for the new-type store recommendations of [StoreDataRepository].
 *
 * Emits the cached list first (unless a refresh is forced), completes when the
 * cache is still fresh and otherwise requests the list from the network.
 */
class NewTypeStoreRecommendEmitter(
    val type: Int?,
    val repository: StoreDataRepository,
    val forceRefresh: Boolean,
    val sortMode: Int,
) : io.reactivex.FlowableOnSubscribe<List<StoreRecommendModel>> {

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>) {
        val repository = repository
        val type = type
        val sortMode = sortMode
        val dataSource = repository.store
        // A null type falls back to the cache store's section, and that value is used for the keys
        // and the request alike.
        val storeType = type ?: dataSource.cacheStore.getSection()
        val cacheStore = dataSource.cacheStore
        val userId = dataSource.userId.toString()
        // Example: store type 3 and user 7 give store_recommend_new_type3_7 and
        // store_recommend_new_type_time3_7.
        val cacheKey = "store_recommend_new_type$storeType" + "_$userId"
        val cacheTimeKey = "store_recommend_new_type_time$storeType" + "_$userId"
        // A blank string yields time 0 and no list; otherwise the parsed list is paired with the
        // time stored under the prefixed time key.
        val pair = run {
            val prefix = cacheStore.keyPrefix()
            val jsonString = cacheStore.getString("$prefix:$cacheKey", "")
            if (jsonString.isBlank()) {
                0L to null
            } else {
                val list = cacheStore.moshiProvider.moshi()
                    .adapter<List<StoreRecommendModel>>(
                        Types.newParameterizedType(MutableList::class.java, StoreRecommendModel::class.java)
                    )
                    .fromJson(jsonString)
                cacheStore.getLong("$prefix:$cacheTimeKey") to list
            }
        }
        val cachedTime = pair.first
        val cachedData = pair.second
        // Null and empty lists are treated the same, as no cache.
        val cacheEmpty = cachedData.isNullOrEmpty()
        val cacheValid = !cacheEmpty

        val refresh = forceRefresh

        // A forced refresh skips the cached emission even when a list exists.
        if (!cacheEmpty && !refresh) {
            emitter.onNext(cachedData)
        }

        // A forced refresh measures freshness against minRefreshMillis instead of
        // cacheTimeoutMillis.
        val timeOut = if (refresh) repository.minRefreshMillis else repository.cacheTimeoutMillis

        // Sort mode 1 only stays 1 within a day of the user's creation time.
        val userStatus = if (sortMode == 1) {
            // The status is computed before the freshness check even though only the network
            // branch uses it.
            val user = dataSource.user
            // Without a user object, a sort mode of 1 is sent unchanged.
            if (user == null) sortMode else {
                val userCreateTime = user.createTime
                // 24 * 3600 * 1000 is 86,400,000 ms, which fits in Int, and adding the creation
                // time makes the sum a Long. Example: a user created 10 hours ago sends 1, and one
                // created 30 hours ago sends 0.
                if (System.currentTimeMillis() < 24 * 3600 * 1000 + userCreateTime) 1 else 0
            }
        } else {
            sortMode
        }

        // Fresh requires a timestamp from today, within the timeout of now, and a non-empty list;
        // time 0 from a missing cache never qualifies.
        val cacheFresh = app.util.DateHelpers.isToday(cachedTime) &&
            cachedTime + timeOut >= System.currentTimeMillis() &&
            cacheValid

        // If the cache is fresh under a forced refresh, the stream completes with no item.
        if (cacheFresh) {
            emitter.onComplete()
        } else {
            val networkClient = dataSource.network
            val networkResponse = networkClient.api.fetchStoreRecommends(storeType, userStatus)

            // The error-resolved response goes to NewTypeStoreRecommendSaver with the emitter,
            // wrapped in ConsumerAdapter.
            val branch2 = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                networkResponse.compose(com.elritix.common.transform.SingleErrorResolver()),
                ConsumerAdapter(
                    NewTypeStoreRecommendSaver(repository, storeType, emitter),
                    3,
                ),
            )

            val onError = NewTypeStoreRecommendFallback(cachedData, refresh, emitter)
            // The error consumer is wrapped in PremiumCallbackAdapter instead of ConsumerAdapter.
            val branch1 = io.reactivex.internal.operators.single.SingleDoOnError(branch2, PremiumCallbackAdapter(onError, 29))

            val completable1 = io.reactivex.internal.operators.completable.CompletableFromSingle(branch1)
            // Every error becomes completion, so only the fallback consumer reacts to a failure.
            val completable2 = io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable1, io.reactivex.internal.functions.Functions.alwaysTrue())
            completable2.subscribe()
        }
    }
}
