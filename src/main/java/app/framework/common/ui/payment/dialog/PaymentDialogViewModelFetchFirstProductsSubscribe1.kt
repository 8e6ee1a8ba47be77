package app.framework.common.ui.payment.dialog

/**
 * The first products step that kind 0 of SwitchConsumerFunction goes through: the function's
 * result, which must not be null.
 */
object PaymentDialogViewModelFetchFirstProductsSubscribe1 {

    fun apply(function: (Any?) -> Any?, t: Any?): Any = function.invoke(t) as Any
}
