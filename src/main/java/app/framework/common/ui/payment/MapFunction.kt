/*
 * Adapts a lambda to an RxJava Function; a result that is not a Resource fails the cast.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Function
import result.Resource

class MapFunction(private val mapper: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(any: Any): Any? = mapper(any) as Resource<*>
}
