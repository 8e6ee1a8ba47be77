/*
 * Handles a failed top-ranking fetch: when the supplied ranking list is null or empty the error is
 * forwarded, and otherwise the stream completes without emitting.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter
/**
 * Action when server get top rankings failed
 */
internal class ListTopRankingError(
    private val ranking: List<TopRankingModel>?,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ranking.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
