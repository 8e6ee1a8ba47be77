/*
 * Forwards each received item to the wrapped action, whatever the kind value.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer
class SwitchConsumer(private val action: (Any?) -> Unit, private val kind: Int) : Consumer {
    override fun accept(p: Any?) {
        when (kind) {
            0 -> action(p)
            else -> action(p)
        }
    }
}
