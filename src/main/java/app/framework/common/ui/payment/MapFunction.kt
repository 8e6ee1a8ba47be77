package app.framework.common.ui.payment

import nd.i_2
import wc.a_2

class MapFunction(private val mapper: (Any?) -> Any?) : i_2<Any?, Any?> {
    /**
     * The result is cast to a_2, so a mapper returning anything else throws ClassCastException
     * here.
     */
    override fun apply(any: Any?): Any? = mapper(any) as a_2<*>
}
