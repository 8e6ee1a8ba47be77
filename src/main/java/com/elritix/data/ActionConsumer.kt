/*
 * RxJava Consumer passing every value to callback; kind changes nothing.
 */
package com.elritix.data

class ActionConsumer(
    val callback: (Any?) -> Unit,
    val kind: Int
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(p: Any?) {
        when (kind) {
            else -> callback(p)
        }
    }
}
