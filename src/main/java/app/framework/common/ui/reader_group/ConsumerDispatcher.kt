/*
 * Adapts a handler function to an RxJava Consumer and discards whatever the handler returns.
 */
package app.framework.common.ui.reader_group

class ConsumerDispatcher(val handler: (Any?) -> Any?, val kind: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        handler(it)
    }
}
