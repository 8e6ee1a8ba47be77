/*
 * Wraps a lambda as an RxJava Function whose kind picks the handling: 0 uses
 * mapFirstProductsResult, 1 expects an ObservableSource, and others expect a Resource.
 */
package app.framework.common.ui.payment

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import result.Resource

class IndexedSubscribeMapper(private val source: (Any?) -> Any?, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(any: Any): Any? = when (kind) {
        0 -> mapFirstProductsResult(source, any)
        1 -> source(any) as ObservableSource<*>
        else -> source(any) as Resource<*>
    }
}
