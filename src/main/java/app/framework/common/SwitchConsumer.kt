package app.framework.common

import io.reactivex.functions.Consumer
/**
 * Adapts a Function1 to Consumer; the callback's Unit result is discarded.
 */
class SwitchConsumer(
    private val callback: Function1<Any?, kotlin.Unit>,
    private val kind: Int
) : Consumer<Any?> {

    // Every kind forwards the value unchanged to the callback.
    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
