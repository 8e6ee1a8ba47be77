package app.framework.common.ui.rewards

import notify.ErrorMapper

/**
 * Adapts a Kotlin function to ErrorMapper; null input reaches the function unchanged.
 */
class FunctionAdapter<T, R>(private val function: (T?) -> R?) : ErrorMapper<T?, R?> {
    override fun apply(t: T?): R? {
        return function.invoke(t) as R?
    }
}
