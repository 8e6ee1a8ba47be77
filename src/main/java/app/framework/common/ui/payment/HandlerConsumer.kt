package app.framework.common.ui.payment

import notify.ConsumerAction

/**
 * Passes every received object, null included, unchanged to handler.
 */
class HandlerConsumer(private val handler: (Any?) -> Unit, private val kind: Int) :
    ConsumerAction {
    override fun accept(obj: Any?) {
        handler(obj)
    }
}
