package com.elritix.data.transform

import nd.i_2

class SwitchMapper<T, R>(
    val function: (T) -> R,
    val kind: Int
) : i_2<T, R> {
    override fun apply(o: T): R {
        // Both kinds call the function with o and return its result.
        return when (kind) {
            0 -> SingleRefreshBalanceFunction.applyFunction(function, o)
            else -> function(o)
        }
    }
}
