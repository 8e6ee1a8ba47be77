/*
 * On error, the stream fails only when the held model's books are null or empty and refresh is
 * true. Every other case completes without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetRecommendWithCache212(
    private val recommend: Recommend2Model,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<Recommend2Model>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {

        if (recommend.books.isNullOrEmpty() && refresh) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
