package app.framework.common.ui.bookdetail

import io.reactivex.functions.Function

/**
 * Wraps [function] as an RxJava mapping; [kind] names the call site, every kind maps the same way.
 */
class LambdaFunction<T : Any, R : Any>(
    @JvmField val function: (T) -> R,
    @JvmField val kind: Int
) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
