/*
 * RxJava Consumer that forwards each value to a callback returning Boolean?. Both type branches
 * call it the same way, and the returned value is dropped.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
class PaymentDialogAcceptor(private val callback: (Any?) -> Boolean?, private val type: Int) :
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
