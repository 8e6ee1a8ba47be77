package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import io.reactivex.ObservableSource

// Wraps a Kotlin function as an Rx callback; kind selects the call site it serves.
class TmpConsumerFunction(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, Any>, Consumer<Any> {
    /**
     * Kind 0 delegates to a helper; kind 1 casts to q_2, other kinds to List.
     */
    override fun apply(p0: Any): Any = when (kind) {
        0 -> PaymentDialogViewModelFetchProductList1.apply(function, p0)
        1 -> function(p0) as ObservableSource<*>
        else -> function(p0) as List<*>
    }
    /**
     * Every kind calls function and drops its result.
     */
    override fun accept(p0: Any) { when (kind) { 0 -> function(p0); else -> function(p0) } }
}
