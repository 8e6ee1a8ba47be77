package app.framework.common.ui.main

import notify.ConsumerAction

/**
 * Adapts a plain callback to ConsumerAction; every value goes to callback whatever the type.
 */
class RestoreLambdaConsumer(
    private val callback: (Any?) -> Unit,
    private val type: Int
) : ConsumerAction<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
