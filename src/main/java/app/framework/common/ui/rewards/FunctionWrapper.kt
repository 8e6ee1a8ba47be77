package app.framework.common.ui.rewards

import nd.g_2
import nd.i_2

/**
 * One function serves both interfaces: accept drops the result, while apply routes through
 * AddActionDisposable.invokeWrapper.
 */
class FunctionWrapper(
    private val function: (Any?) -> Any?
) : i_2<Any?, Any?>, g_2<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

    @Throws(Exception::class)
    override fun apply(t: Any?) = AddActionDisposable.invokeWrapper(function, t)
}
