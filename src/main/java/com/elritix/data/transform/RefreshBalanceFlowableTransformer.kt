package com.elritix.data.transform

import com.elritix.data.ApiComponent
import io.reactivex.internal.operators.flowable.FlowableFlatMapSingle
import jd.e_2
import jd.i_2

class RefreshBalanceFlowableTransformer(
    val store: ApiComponent
) : i_2<Any, Any> {

    override fun a(upstream: e_2<Any>):
            FlowableFlatMapSingle<Any, Any> {
        return upstream
            .d(SwitchMapper(FlowableRefreshBalanceFunction(store), 1))
    }
}
