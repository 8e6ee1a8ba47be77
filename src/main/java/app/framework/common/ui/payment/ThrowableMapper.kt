/*
 * Turns a Throwable from the stream into a result through mapErrorToResult; any other input fails
 * the cast.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Function

class ThrowableMapper : Function<Any?, Any?> {
    override fun apply(any: Any): Any? = mapErrorToResult(any as Throwable)
}
