/*
 * Wraps a Kotlin function as an RxJava Function; kind 0 calls it through applyFunction, any other
 * kind calls it directly, with the same result either way.
 */
package com.elritix.data.transform

import io.reactivex.functions.Function

class SwitchMapper<T, R>(
    val function: (T) -> R,
    val kind: Int
) : Function<T, R> {
    override fun apply(o: T & Any): R {
        return when (kind) {
            0 -> SingleRefreshBalanceFunction.applyFunction(function, o)
            else -> function(o)
        }
    }
}
