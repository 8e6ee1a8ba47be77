package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeStoreRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    /**
     * Any error with no earlier data reaches the subscriber. The earlier list is emitted here only
     * on a forced refresh; otherwise the subscribe body already emitted it.
     */
    override fun invoke(throwable: Throwable) {
        if (recommend.isNullOrEmpty()) {
            emitter.onError(throwable)
        } else {
            if (refresh) emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
