package app.framework.common.ui.payment.dialog

/**
 * The product list step that kind 0 of TmpConsumerFunction goes through: the function's result,
 * which must not be null.
 */
object PaymentDialogViewModelFetchProductList1 {

    fun apply(function: (Any?) -> Any?, t: Any?): Any = function.invoke(t) as Any
}
