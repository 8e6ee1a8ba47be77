package app.framework.common.ui.reader_group.payment

import notify.ConsumerAction

class FunctionConsumer(private val action: (Any?) -> Unit) : ConsumerAction {
    /**
     * Passes p unchanged to action.
     */
    override fun accept(p: Any?) {
        action(p)
    }
}
