/*
 * Ends a recommend stream after an error without sending any list.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The error propagates only when refreshing with no earlier data. Otherwise the stream
        // just completes, for example when refresh is false and the data is null.
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onComplete()
        }
    }
}
