/*
 * RxJava Consumer that passes each received value, null included, to the wrapped callback. Every
 * type branch, the fallback too, makes the same call, so the type code does not change its
 * behaviour.
 */
package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Consumer
class FunctionConsumer(private val callback: (Any?) -> Unit, private val type: Int) :
    Consumer<Any?> {

    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
