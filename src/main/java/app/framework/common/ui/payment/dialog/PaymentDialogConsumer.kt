package app.framework.common.ui.payment.dialog

import notify.ConsumerAction

class PaymentDialogConsumer(private val callback: (Any?) -> Unit, private val type: Int) :
    ConsumerAction {
    /**
     * Both branches forward t unchanged, so type has no effect.
     */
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
