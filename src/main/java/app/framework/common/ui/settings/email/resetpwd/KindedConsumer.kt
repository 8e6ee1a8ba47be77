package app.framework.common.ui.settings.email.resetpwd

import io.reactivex.functions.Consumer

// Every kind forwards the value to the same handler
class KindedConsumer(val handler: (Any?) -> Unit,
                     private val kind: Int) : Consumer<Any?> {
    /**
     * Null values reach the handler unchanged; no kind value filters or rejects input.
     */
    override fun accept(t: Any?) {
        when (kind){
            0 -> handler.invoke(t)
            1 -> handler.invoke(t)
            else -> handler.invoke(t)
        }
    }

}
