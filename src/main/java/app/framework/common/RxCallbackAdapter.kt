/*
 * Adapts one Kotlin function to both the RxJava Consumer and Function interfaces: accept runs the
 * callback and drops its result, while apply returns it.
 */
package app.framework.common

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class RxCallbackAdapter(private val callback: Function1<Any?, Any?>, private val kind: Int) : Consumer<Any?>,
    Function<Any?, Any?> {

    override fun accept(arg1: Any?) {
        callback.invoke(arg1)
    }

    override fun apply(arg1: Any): Any? {
        return callback.invoke(arg1)
    }
}
