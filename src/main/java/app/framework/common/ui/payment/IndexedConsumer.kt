/*
 * Adapts one lambda to RxJava as both a Function and a Consumer. For apply, kind 0 goes through
 * mapOrderResult and any other kind casts the result to SingleSource; accept passes the value to
 * the lambda.
 */
package app.framework.common.ui.payment

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class IndexedConsumer(private val action: (Any?) -> Any?, private val kind: Int) : Function<Any?, Any?>, Consumer<Any?> {
    override fun apply(any: Any): Any? {
        return when (kind) {
            0 -> mapOrderResult(action, any)
            else -> action(any) as SingleSource<*>
        }
    }
    override fun accept(any: Any?) {
        when (kind) {
            0 -> action(any)
            1 -> action(any)
            else -> action(any)
        }
    }
}
