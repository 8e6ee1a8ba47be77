package com.elritix.data.transform

import nd.g_2
import nd.i_2

class LambdaConsumerFunction<T, R>(
    val function: (T) -> R
) : g_2<T>, i_2<T, R> {
    override fun accept(t: T) {
        // The function's result is dropped here; apply returns it instead.
        SingleRefreshBalanceFunction.invokeConsumer(function, t)
    }

    override fun apply(t: T): R {
        return function(t)
    }
}
