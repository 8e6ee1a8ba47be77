/*
 * Adapts a Kotlin lambda to an Rx Consumer, passing each emitted value straight to it.
 */
package app.framework.common.ui.payment

import io.reactivex.functions.Consumer
class HandlerConsumer(private val handler: (Any?) -> Unit, private val kind: Int) :
    Consumer<Any?> {
    override fun accept(obj: Any?) {
        handler(obj)
    }
}
