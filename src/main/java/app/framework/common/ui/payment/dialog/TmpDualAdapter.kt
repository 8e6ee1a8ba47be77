package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import io.reactivex.SingleSource

import result.Resource
// Wraps a Kotlin function as an Rx callback; kind selects the call site it serves.
class TmpDualAdapter(private val function: (Any?) -> Any?, private val kind: Int) : Consumer<Any>, Function<Any, Any> {
    /**
     * Only kind 0 goes through a helper; other kinds call function and ignore the result.
     */
    override fun accept(p0: Any) { when (kind) { 0 -> PaymentDialogViewModelRequestPaymentChannelsAndPayList2.accept(function, p0); 1 -> function(p0); else -> function(p0) } }
    /**
     * Kind 0 expects x_2 and all other kinds Resource.
     */
    override fun apply(p0: Any): Any = when (kind) {
        0 -> function(p0) as SingleSource<*>
        else -> function(p0) as Resource<*>
    }
}
