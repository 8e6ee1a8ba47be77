package app.framework.common.ui.main

import io.reactivex.functions.Consumer
/**
 * Adapts a plain callback to Consumer; every value goes to callback whatever the type.
 */
class RestoreLambdaConsumer(
    private val callback: (Any?) -> Unit,
    private val type: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
