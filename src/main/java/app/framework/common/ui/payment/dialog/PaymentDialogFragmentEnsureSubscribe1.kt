package app.framework.common.ui.payment.dialog

/**
 * The payment sheet's subscribe helper that kind 0 of SwitchConsumerFunction goes through: it
 * hands the value on to the handler.
 */
object PaymentDialogFragmentEnsureSubscribe1 {

    fun accept(handler: (Any?) -> Any?, t: Any?) {
        handler.invoke(t)
    }
}
