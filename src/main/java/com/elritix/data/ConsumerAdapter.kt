package com.elritix.data

import io.reactivex.functions.Consumer

/**
 * Every kind makes the same call and discards its result.
 */
class ConsumerAdapter(private val function: Function1<Any, Any>, private val kind: Int) :
    Consumer<Any> {

    /** Takes a typed function; the values it is handed are of the type it takes. */
    @Suppress("UNCHECKED_CAST")
    constructor(function: (Nothing) -> Any?, kind: Int, typed: Unit = Unit) : this(function as Function1<Any, Any>, kind)

    override fun accept(p0: Any) {
        when (kind) {
            0 -> function.invoke(p0)
            1 -> function.invoke(p0)
            2 -> function.invoke(p0)
            3 -> function.invoke(p0)
            4 -> function.invoke(p0)
            5 -> function.invoke(p0)
            6 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }
}
