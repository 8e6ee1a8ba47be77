/*
 * Turns one upstream item into a Single that fetches the user surplus, saves it through
 * SingleRefreshBalanceSaver and emits the original item. Unlike the other variants it wraps each
 * step in the package's adapters, and the companion helpers here only call the function they are
 * given.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class SingleRefreshBalanceFunction(
    private val coreStore: ApiComponent
) : (Any) -> SingleSource<Any> {

    // a failed refresh falls back to the upstream item
    override fun invoke(t: Any): SingleSource<Any> {
        val balance = coreStore.network.api
            .fetchUserSurplus()
        // LambdaConsumerFunction.accept calls invokeConsumer, which runs the saver and ignores its
        // Unit result.
        val saved = SingleDoOnSuccess(balance, LambdaConsumerFunction(SingleRefreshBalanceSaver(coreStore)))
        // SwitchMapper with kind 0 routes through applyFunction, which returns t for whatever
        // model was fetched.
        val mapped = SingleMap(saved, SwitchMapper({ _: BalanceModel -> t }, 0))
        return SingleOnErrorReturn(mapped, Function<Throwable, Any> { t }, null)
    }

    companion object {
        @JvmStatic
        fun <T> invokeConsumer(function: (T) -> Any?, value: T) {
            function(value)
        }

        @JvmStatic
        fun <T, R> applyFunction(function: (T) -> R, value: T): R {
            return function(value)
        }
    }
}
