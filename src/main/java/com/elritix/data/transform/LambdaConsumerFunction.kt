/*
 * Adapts a Kotlin function to RxJava's Consumer and Function: accept runs it and drops the result,
 * while apply returns it.
 */
package com.elritix.data.transform

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class LambdaConsumerFunction<T, R>(
    val function: (T) -> R
) : Consumer<T>, Function<T, R> {
    override fun accept(t: T) {
        SingleRefreshBalanceFunction.invokeConsumer(function, t)
    }

    override fun apply(t: T & Any): R {
        return function(t)
    }
}
