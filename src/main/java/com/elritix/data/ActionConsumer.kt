package com.elritix.data

class ActionConsumer(
    val callback: (Any?) -> Unit,
    val kind: Int
) : nd.g_2<Any?> {
    /**
     * The when has only an else branch, so every kind calls callback.
     */
    override fun accept(p: Any?) {
        when (kind) {
            else -> callback(p)
        }
    }
}
