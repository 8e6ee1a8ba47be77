/*
 * Wraps one callback as both an RxJava Consumer and a Function. accept forwards the value and
 * ignores the callback's result. apply returns that result after casting it by type.
 */
package app.framework.common.ui.payment.dialog

import domain.DialogConfig
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
class PaymentDialogMapper(private val callback: (Any?) -> Any?, private val type: Int) :
    Consumer<Any?>, Function<Any?, Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }

    override fun apply(t: Any): Any {
        return when (type) {
            // Type 0 requires the callback to return a DialogConfig and any other type a List. A
            // mismatch throws ClassCastException inside the stream.
            0 -> callback(t) as DialogConfig
            else -> callback(t) as List<*>
        }
    }
}
