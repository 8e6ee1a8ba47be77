package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import result.Resource
// Wraps a Kotlin function as an Rx callback; kind selects the call site it serves.
class SwitchConsumerFunction(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, Any>, Consumer<Any> {
    /**
     * Any kind but 0 casts the result to Resource; another type throws ClassCastException in the
     * stream.
     */
    override fun apply(p0: Any): Any = when (kind) {
        0 -> PaymentDialogViewModelFetchFirstProductsSubscribe1.apply(function, p0)
        else -> function(p0) as Resource<*>
    }
    /**
     * Kind 0 routes through a helper; other kinds call function and drop its result.
     */
    override fun accept(p0: Any) { when (kind) { 0 -> PaymentDialogFragmentEnsureSubscribe1.accept(function, p0); else -> function(p0) } }
}
