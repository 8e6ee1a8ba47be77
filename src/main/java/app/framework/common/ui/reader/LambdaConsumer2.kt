/*
 * Forwards each emitted item unchanged, null included, to the wrapped function as an RxJava
 * Consumer.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class LambdaConsumer2(@JvmField val function: (Any?) -> Unit, @JvmField val type: Int) :
    Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
