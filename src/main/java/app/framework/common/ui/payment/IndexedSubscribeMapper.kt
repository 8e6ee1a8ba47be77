package app.framework.common.ui.payment

import jd.q_2
import nd.i_2
import wc.a_2

class IndexedSubscribeMapper(private val source: (Any?) -> Any?, private val kind: Int) : i_2<Any?, Any?> {
    /**
     * Kind 1 must return a q_2 and kinds other than 0 and 1 an a_2, or the cast throws.
     */
    override fun apply(any: Any?): Any? = when (kind) {
        0 -> mapFirstProductsResult(source, any)
        1 -> source(any) as q_2
        else -> source(any) as a_2<*>
    }
}
