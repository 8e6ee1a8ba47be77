package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeStoreRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : (Throwable) -> Unit {
    /**
     * The refresh flag plays no part here. Any error with no earlier data reaches the subscriber.
     */
    override fun invoke(throwable: Throwable) {
        if (recommend.isNullOrEmpty()) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
