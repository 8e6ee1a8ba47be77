/*
 * Adapts a Kotlin function to an RxJava Consumer; every kind value invokes the function with the
 * item unchanged.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Consumer
class FunctionConsumer<T>(val function: Function1<T, Unit>, val kind: Int) : Consumer<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
