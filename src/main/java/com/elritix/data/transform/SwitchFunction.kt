package com.elritix.data.transform

import io.reactivex.functions.Function

// kind 0: target is the item returned for an error; otherwise target is a function applied to the value
class SwitchFunction<R>(
    val target: Any?,
    val kind: Int
) : Function<Any?, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): R {
        return when (kind) {
            // Kind 0 requires o to be a non-null Throwable; anything else fails the cast.
            0 -> ObservableRefreshBalanceFunction.returnOriginalOnError(
                target,
                o as Throwable
            ) as R
            else -> (target as (Any?) -> R)(o)
        }
    }
}
