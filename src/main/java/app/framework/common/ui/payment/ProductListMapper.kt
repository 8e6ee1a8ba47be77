/*
 * Wraps a lambda as an RxJava Function: kind 0 delegates to mapProductsResult, and other kinds
 * cast the result to Resource.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Function
import result.Resource

class ProductListMapper(private val mapper: (Any?) -> Any?, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(any: Any): Any? = when (kind) {
        0 -> mapProductsResult(mapper, any)
        else -> mapper(any) as Resource<*>
    }
}
