/*
 * Handles a failed rank-type fetch: a null or empty supplied name list lets the error through to
 * the emitter, while any entries end the stream normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter
/**
 * Action when server fetch rank type error
 */
internal class ListRankingTypeWithCacheError(
    private val rankName: List<RankNameModel>?,
    private val emitter: FlowableEmitter<List<RankNameModel>?>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (rankName.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
