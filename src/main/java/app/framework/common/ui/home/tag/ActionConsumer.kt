/*
 * Wraps a Kotlin function as an RxJava Consumer that calls it with each value.
 */
package app.framework.common.ui.home.tag

import io.reactivex.functions.Consumer

class ActionConsumer<T>(@JvmField val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }

}
