/*
 * Adapts a Kotlin lambda to RxJava's Function and Consumer: accept invokes it directly, apply
 * routes through AddActionDisposable.invokeWrapper.
 */
package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionWrapper(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?>, Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

    @Throws(Exception::class)
    override fun apply(t: Any) = AddActionDisposable.invokeWrapper(function, t)
}
