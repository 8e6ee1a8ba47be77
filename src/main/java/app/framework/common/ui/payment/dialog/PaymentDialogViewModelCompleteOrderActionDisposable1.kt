package app.framework.common.ui.payment.dialog

/**
 * The order completion step that kind 0 of TmpMapper goes through: the function's result, which
 * must not be null.
 */
object PaymentDialogViewModelCompleteOrderActionDisposable1 {

    fun apply(function: (Any?) -> Any?, t: Any?): Any = function.invoke(t) as Any
}
