/*
 * Refreshes the stored balance after a Single succeeds and passes its value on; SwitchFunction
 * with kind 1 casts SingleRefreshBalanceFunction to a function and applies it to that value.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class RefreshBalanceSingleTransformer(
    val store: ApiComponent
) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return SingleFlatMap(
            upstream,
            SwitchFunction<SingleSource<Any>>(SingleRefreshBalanceFunction(store), 1)
        )
    }
}
