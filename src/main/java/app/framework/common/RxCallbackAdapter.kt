package app.framework.common

import nd.g_2
import nd.i_2

/**
 * Adapts one callback to both interfaces. accept discards the callback's result, and apply returns
 * it.
 */
class RxCallbackAdapter(private val callback: Function1<Any?, Any?>, private val kind: Int) : g_2<Any?>,
    i_2<Any?, Any?> {

    override fun accept(arg1: Any?) {
        callback.invoke(arg1)
    }

    override fun apply(arg1: Any?): Any? {
        return callback.invoke(arg1)
    }
}
