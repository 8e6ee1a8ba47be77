package app.framework.common.ui.payment.dialog

/**
 * The channel and price list step that kind 0 of TmpDualAdapter goes through: it hands the value
 * on to the handler.
 */
object PaymentDialogViewModelRequestPaymentChannelsAndPayList2 {

    fun accept(handler: (Any?) -> Any?, t: Any?) {
        handler.invoke(t)
    }
}
