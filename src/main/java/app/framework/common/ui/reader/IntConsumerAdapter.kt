/*
 * An RxJava Consumer that passes every received item, null included, straight to the wrapped
 * function.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class IntConsumerAdapter(@JvmField val function: (Any?) -> Unit, @JvmField val type: Int) :
    Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
