/*
 * Turns an error from the exclusive-recommend source into one of two outcomes: a stream failure,
 * or a normal finish that may first send the earlier list.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class ExclusiveRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // This fails only on a forced refresh with no earlier data. For example, refresh false
        // with an empty earlier list emits that empty list and then completes.
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            // The earlier list is emitted here unless the subscribe body already emitted it.
            if (refresh || recommend.isNullOrEmpty()) recommend?.let(emitter::onNext)
            emitter.onComplete()
        }
    }
}
