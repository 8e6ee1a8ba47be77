/*
 * Wraps a lambda as an RxJava Function: kind 0 delegates to mapOrderResultOnNext, and other kinds
 * cast the result to Resource.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Function
import result.Resource

class IndexedMapFunction(private val mapper: (Any?) -> Any?, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(any: Any): Any? = when (kind) {
        0 -> mapOrderResultOnNext(mapper, any)
        else -> mapper(any) as Resource<*>
    }
}
