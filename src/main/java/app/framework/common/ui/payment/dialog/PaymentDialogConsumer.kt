/*
 * RxJava Consumer that forwards each received value, possibly null, to the callback. Both branches
 * of the type switch make the same call.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
class PaymentDialogConsumer(private val callback: (Any?) -> Unit, private val type: Int) :
    Consumer<Any?> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }

}
