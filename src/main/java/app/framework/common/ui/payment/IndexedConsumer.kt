package app.framework.common.ui.payment

import jd.x_2
import nd.g_2
import nd.i_2

class IndexedConsumer(private val action: (Any?) -> Any?, private val kind: Int) : i_2<Any?, Any?>, g_2<Any?> {
    /**
     * Only apply branches on kind: 0 uses mapOrderResult, other kinds must return an x_2.
     */
    override fun apply(any: Any?): Any? {
        return when (kind) {
            0 -> mapOrderResult(action, any)
            else -> action(any) as x_2<*>
        }
    }
    /**
     * Every kind runs the same action, so kind makes no difference for accept.
     */
    override fun accept(any: Any?) {
        when (kind) {
            0 -> action(any)
            1 -> action(any)
            else -> action(any)
        }
    }
}
