package app.framework.common.ui.rewards

import io.reactivex.functions.Function
/**
 * Adapts a Kotlin function to Function; null input reaches the function unchanged.
 */
class FunctionAdapter<T, R>(private val function: (T?) -> R?) : Function<T?, R?> {
    override fun apply(t: T & Any): R? {
        return function.invoke(t) as R?
    }
}
