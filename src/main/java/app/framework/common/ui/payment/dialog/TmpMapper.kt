package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Function

import io.reactivex.ObservableSource

// Wraps a Kotlin function as an Rx mapper; kind selects the call site it serves.
class TmpMapper(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, Any> {
    /**
     * Kind 0 delegates to a helper; kind 1 casts to q_2, others to List.
     */
    override fun apply(p0: Any): Any = when (kind) {
        0 -> PaymentDialogViewModelCompleteOrderActionDisposable1.apply(function, p0)
        1 -> function(p0) as ObservableSource<*>
        else -> function(p0) as List<*>
    }
}
