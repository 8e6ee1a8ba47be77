/*
 * RxJava Consumer that passes each value it accepts to callback; every value of kind leads to the
 * same call.
 */
package com.elritix.data.database

import io.reactivex.functions.Consumer
class ConsumerDelegate(
    val callback: (Any?) -> Unit,
    val kind: Int
) :
    Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> callback(t)
            1 -> callback(t)
            else -> callback(t)
        }
    }
}
