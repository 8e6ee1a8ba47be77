package com.elritix.data.transform

import com.elritix.data.ApiComponent
import io.reactivex.internal.operators.single.SingleFlatMap
import jd.t_2
import jd.x_2
import jd.y_2

class RefreshBalanceSingleTransformer(
    val store: ApiComponent
) : y_2<Any, Any> {

    override fun a(upstream: t_2<Any>): x_2<Any> {
        return SingleFlatMap(
            upstream,
            SwitchFunction<x_2<Any>>(SingleRefreshBalanceFunction(store), 1)
        )
    }
}
