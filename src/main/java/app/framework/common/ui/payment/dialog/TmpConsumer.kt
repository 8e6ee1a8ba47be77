package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer

// Wraps a Kotlin function as an Rx consumer; kind selects the call site it serves.
class TmpConsumer(private val function: (Any?) -> Any?, private val kind: Int) : Consumer<Any> {
    /**
     * Kinds 1, 2 and any other value behave alike, and the result is discarded.
     */
    override fun accept(p0: Any) { when (kind) { 0 -> PaymentDialogFragmentEnsureSubscribe2.accept(function, p0); 1 -> function(p0); 2 -> function(p0); else -> function(p0) } }
}
