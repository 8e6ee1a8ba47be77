package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Function

import io.reactivex.ObservableSource

import result.Resource
// Wraps a Kotlin function as an Rx mapper; kind selects the call site it serves.
class TmpFunction(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, Any> {
    /**
     * Kind 1 expects q_2 and every other kind Resource; a mismatch throws ClassCastException.
     */
    override fun apply(p0: Any): Any = when (kind) {
        0 -> function(p0) as Resource<*>
        1 -> function(p0) as ObservableSource<*>
        else -> function(p0) as Resource<*>
    }
}
