/*
 * Adapts a handler function to an RxJava Consumer and ignores the handler's return value.
 */
package app.framework.common.ui.reader_group

class LambdaConsumer(val handler: (Any?) -> Any?, val kind: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(it: Any?) {
        handler(it)
    }
}
