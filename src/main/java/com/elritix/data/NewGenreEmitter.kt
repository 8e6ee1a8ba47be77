/*
 * Emits a genre list cache-first: a stored JSON model is emitted at once, and if it is under a day
 * old the flow completes. Otherwise the genre list is fetched, and a success handler is given the
 * emitter.
 */
package com.elritix.data

import com.elritix.common.transform.resolveError
import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.util.concurrent.TimeUnit
import kotlin.Pair

internal class NewGenreEmitter(
    private val repository: RecommendRepository,
    private val genreId: Int,
) : FlowableOnSubscribe<NewGenreListModel> {

    override fun subscribe(emitter: FlowableEmitter<NewGenreListModel>) {
        val sources = repository.sources
        val cacheStore = sources.cacheStore

        val prefix = cacheStore.keyPrefix()
        val key = "$prefix:newGenre:$genreId"
        val (ttl, result) = cacheStore
            .run {
                val dataStr = getString(key, "")
                val model = if (dataStr.isBlank()) null
                else moshiProvider.moshi().adapter(NewGenreListModel::class.java).fromJson(dataStr)
                Pair(
                    getLong("$prefix:$key:time"),
                    model
                )
            }

        result?.let { emitter.onNext(it) }

        // Fresh only when the stored time is within one day and a model exists; a stale cached
        // model is emitted above and then refreshed.
        if (ttl + TimeUnit.DAYS.toMillis(1) >= System.currentTimeMillis() && result != null) {
            emitter.onComplete()
        } else {
            sources.network.api.fetchGenreList(genreId)
                .resolveError()
                .doOnSuccess(RecommendRepositoryGetNewGenre11(repository, genreId, emitter))
                .doOnError {
                    // On fetch failure, a cached model already emitted turns the error into
                    // completion; with no cached model, the error is passed on.
                    if (result == null) emitter.onError(it) else emitter.onComplete()
                }
                .subscribe()
        }
    }
}
