package app.framework.common

import functional.Callback1
import io.reactivex.functions.Consumer
/**
 * Adapts a Callback1 to Consumer; the callback's Unit result is discarded.
 */
class SwitchConsumer(
    private val callback: Callback1<Any?, kotlin.Unit>,
    private val kind: Int
) : Consumer<Any?> {

    // Every kind forwards the value unchanged to the callback.
    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
