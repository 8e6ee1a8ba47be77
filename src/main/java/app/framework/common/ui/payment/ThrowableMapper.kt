package app.framework.common.ui.payment

import nd.i_2

class ThrowableMapper : i_2<Any?, Any?> {
    /**
     * Input must be a Throwable; anything else fails the cast before mapErrorToResult runs.
     */
    override fun apply(any: Any?): Any? = mapErrorToResult(any as Throwable)
}
