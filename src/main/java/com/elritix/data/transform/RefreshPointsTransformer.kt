/*
 * Refreshes the stored VIP data for each item of a Flowable, handing items to
 * FlowableRefreshPointsFunction through LambdaConsumerFunction's apply.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

class RefreshPointsTransformer(val store: ApiComponent) :
    FlowableTransformer<Any, Any> {

    override fun apply(upstream: Flowable<Any>): Flowable<Any> {
        return upstream
            .flatMapSingle(LambdaConsumerFunction(FlowableRefreshPointsFunction(store)))
    }
}
