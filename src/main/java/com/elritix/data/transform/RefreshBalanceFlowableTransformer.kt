/*
 * Refreshes the stored balance once for each item of a Flowable and re-emits the item itself
 * rather than the fetched balance.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

class RefreshBalanceFlowableTransformer(
    val store: ApiComponent
) : FlowableTransformer<Any, Any> {

    override fun apply(upstream: Flowable<Any>):
            Flowable<Any> {
        return upstream
            .flatMapSingle(SwitchMapper(FlowableRefreshBalanceFunction(store), 1))
    }
}
