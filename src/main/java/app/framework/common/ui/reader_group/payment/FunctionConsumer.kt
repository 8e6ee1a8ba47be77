/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each item straight to it.
 */
package app.framework.common.ui.reader_group.payment

import io.reactivex.functions.Consumer
class FunctionConsumer(private val action: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(p: Any?) {
        action(p)
    }
}
