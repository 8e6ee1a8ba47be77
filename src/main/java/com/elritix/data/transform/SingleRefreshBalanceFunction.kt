package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import jd.x_2
import nd.i_2

internal class SingleRefreshBalanceFunction(
    private val coreStore: ApiComponent
) : (Any) -> x_2<Any> {

    // a failed refresh falls back to the upstream item
    override fun invoke(t: Any): x_2<Any> {
        val balance = coreStore.network.balanceService
            .getBalance()
        // LambdaConsumerFunction lets the Kotlin saver be passed where a consumer is expected.
        val saved = d_2(balance, LambdaConsumerFunction(SingleRefreshBalanceSaver(coreStore)))
        // Kind 0 routes through applyFunction; the result is t, not the balance.
        val mapped = j_2(saved, SwitchMapper({ _: BalanceModel -> t }, 0))
        return SingleOnErrorReturn(mapped, i_2<Throwable, Any> { t }, null)
    }

    companion object {
        @JvmStatic
        fun <T> invokeConsumer(function: (T) -> Any?, value: T) {
            // The function's result is dropped; only its side effect matters here.
            function(value)
        }

        @JvmStatic
        fun <T, R> applyFunction(function: (T) -> R, value: T): R {
            return function(value)
        }
    }
}
