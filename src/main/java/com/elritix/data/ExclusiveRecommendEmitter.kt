/*
 * Builds a Flowable source for a channel's exclusive recommendation list that reads a per-user
 * JSON cache before it turns to the network. The subscribe body loads the cached list and its
 * timestamp under keys built from store type, channel id and user id. It emits the cached list
 * unless a refresh is forced, then judges freshness from the timestamp. When the cache is stale, a
 * network Single is chained to ExclusiveRecommendSaver on success and ExclusiveRecommendFallback
 * on error, and is subscribed with every error turned into completion.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

/**
 * Subscribe body for the exclusive recommendations of a channel in [StoreDataRepository].
 *
 * Emits the cached list first (unless a refresh is forced), completes when the
 * cache is still fresh and otherwise requests the list from the network.
 */
class ExclusiveRecommendEmitter(
    val type: Int?,
    val repository: StoreDataRepository,
    val channelId: String,
    val forceRefresh: Boolean,
) : io.reactivex.FlowableOnSubscribe<List<StoreRecommendModel>> {

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>) {
        val repository = repository
        val channelId = channelId
        val dataSource = repository.store
        // A null type falls back to the section stored in the cache store, and both cache keys use
        // the result.
        val storeType = type ?: dataSource.cacheStore.getSection()
        val cacheStore = dataSource.cacheStore
        val userId = dataSource.userId.toString()
        // Example: type 2, channel "abc" and user 7 give exclusive_recommend_2_abc_7, while the
        // time key has no underscore before the type: exclusive_recommend_time2_abc_7.
        val cacheKey = "exclusive_recommend_${storeType}_$channelId" + "_$userId"
        val cacheTimeKey = "exclusive_recommend_time${storeType}_$channelId" + "_$userId"
        // A blank cached string yields time 0 and no list; otherwise the JSON is parsed as a list
        // of StoreRecommendModel and paired with the stored time. Both keys are read with the
        // cache store's prefix and a colon in front.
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
        // A null list and an empty list both count as no cache.
        val cacheEmpty = cachedData.isNullOrEmpty()
        val cacheValid = !cacheEmpty

        val refresh = forceRefresh

        // With a forced refresh the cached list is not emitted, so the subscriber sees only what
        // the saver or fallback sends.
        if (!cacheEmpty && !refresh) {
            emitter.onNext(cachedData)
        }

        // A forced refresh judges freshness against the minimum refresh interval instead of the
        // normal cache timeout.
        val timeOut = if (refresh) repository.minRefreshMillis else repository.cacheTimeoutMillis

        // Fresh means the timestamp is today, lies within the timeout of now, and the list is
        // non-empty; a missing cache has time 0 and never passes. Example: a list cached at 10:00
        // with a 30-minute timeout stays fresh until 10:30.
        val cacheFresh = app.util.DateHelpers.isToday(cachedTime) &&
            cachedTime + timeOut >= System.currentTimeMillis() &&
            cacheValid

        // With forceRefresh and a fresh cache, the stream completes without any item.
        if (cacheFresh) {
            emitter.onComplete()
        } else {
            val storeType2 = type ?: dataSource.cacheStore.getSection()
            val networkClient = dataSource.network
            val networkResponse = networkClient.api.fetchExclusiveRecommend(channelId, storeType2)

            // The response passes through SingleErrorResolver, then each success value goes to
            // ExclusiveRecommendSaver, which gets the emitter and is wrapped in ConsumerAdapter.
            val branch2 = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                networkResponse.compose(com.elritix.common.transform.SingleErrorResolver()),
                ConsumerAdapter(
                    ExclusiveRecommendSaver(repository, storeType, channelId, emitter),
                    3,
                ),
            )

            // On error, the fallback receives the cached list and the refresh flag together with
            // the emitter.
            val onError = ExclusiveRecommendFallback(cachedData, forceRefresh, emitter)
            val branch1 = io.reactivex.internal.operators.single.SingleDoOnError(branch2, ConsumerAdapter(onError, 4))

            val completable1 = io.reactivex.internal.operators.completable.CompletableFromSingle(branch1)
            // Every error becomes completion, and the Disposable is not kept; in this branch,
            // later signals on the emitter come from the saver and fallback consumers.
            val completable2 = io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable1, io.reactivex.internal.functions.Functions.alwaysTrue())
            completable2.subscribe()
        }
    }
}
