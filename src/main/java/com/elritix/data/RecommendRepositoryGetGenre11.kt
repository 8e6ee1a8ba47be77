/*
 * Caches a genre list as JSON under a per-section key and stores the current time under a derived
 * key. It then emits the list and completes the emitter.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.CommonUtils
import com.elritix.data.network.model.GenreModel
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetGenre11(
    private val repository: RecommendRepository,
    private val sectionId: Int,
    private val emitter: FlowableEmitter<List<GenreModel>>
) : Function1<List<GenreModel>, Unit> {

    override fun invoke(it: List<GenreModel>) {
        val cache = repository.sources.cacheStore
        val prefix = cache.keyPrefix()
        val key = prefix + ":genre:$sectionId"

        val json = CommonUtils.toJsonList(cache.provider.moshi(), GenreModel::class.java, it)
        cache.putString(key, json)

        // Example with prefix p and section 3: the key is p:genre:3 and the time key is
        // p:p:genre:3:time, because key already carries the prefix.
        val timeKey = prefix + ":" + key + ":time"
        cache.putTime(System.currentTimeMillis(), timeKey)

        emitter.onNext(it)
        emitter.onComplete()
    }
}
