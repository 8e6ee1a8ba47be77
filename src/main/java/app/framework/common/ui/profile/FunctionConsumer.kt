/*
 * Adapts a one-argument function to an RxJava Consumer, passing each received item to it whatever
 * the id.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val function: Function1<Any?, Any?>,
    private val id: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (id) {
            0 -> function.invoke(o)
            1 -> function.invoke(o)
            else -> function.invoke(o)
        }
    }
}
