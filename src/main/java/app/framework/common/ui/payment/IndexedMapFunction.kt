package app.framework.common.ui.payment

import nd.i_2
import wc.a_2

class IndexedMapFunction(private val mapper: (Any?) -> Any?, private val kind: Int) : i_2<Any?, Any?> {
    /**
     * Kind 0 goes through mapOrderResultOnNext; any other kind needs the mapper to return an a_2.
     */
    override fun apply(any: Any?): Any? = when (kind) {
        0 -> mapOrderResultOnNext(mapper, any)
        else -> mapper(any) as a_2<*>
    }
}
