/*
 * Wraps a Kotlin function as an RxJava Consumer. Mode 0 routes through ensureSubscribe2, and any
 * other mode calls the function directly.
 */
package app.framework.common.ui.comment

import io.reactivex.functions.Consumer
class ConsumerAdapter(val function: Function1<Any?, Any?>, val mode: Int) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (mode) {
            0 -> ensureSubscribe2.accept(function, o)
            else -> function.invoke(o)
        }
    }
}
