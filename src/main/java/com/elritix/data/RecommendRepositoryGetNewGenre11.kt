/*
 * Caches a new-genre list as JSON under a per-section key and stores the write time as a long
 * under a derived key. It then emits the model and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetNewGenre11(
    private val repository: RecommendRepository,
    private val sectionId: Int,
    private val emitter: FlowableEmitter<NewGenreListModel>
) : Function1<NewGenreListModel, Unit> {

    override fun invoke(it: NewGenreListModel) {
        val cache = repository.sources.cacheStore
        val prefix = cache.keyPrefix()
        val key = prefix + ":newGenre:$sectionId"
        cache.putString(key, cache.moshiProvider.moshi().adapter(NewGenreListModel::class.java).toJson(it))

        // With prefix p and section 3, the time key becomes p:p:newGenre:3:time.
        val timeKey = prefix + ":" + key + ":time"
        cache.putLong(timeKey, System.currentTimeMillis())

        emitter.onNext(it)
        emitter.onComplete()
    }
}
