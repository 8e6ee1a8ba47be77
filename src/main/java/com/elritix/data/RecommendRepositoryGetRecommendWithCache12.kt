/*
 * On error, the throwable reaches subscribers only when the held model's books are null or empty.
 * Otherwise the stream just completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetRecommendWithCache12(
    private val recommend: RecommendModel,
    private val emitter: FlowableEmitter<RecommendModel>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {

        if (recommend.books.isNullOrEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
