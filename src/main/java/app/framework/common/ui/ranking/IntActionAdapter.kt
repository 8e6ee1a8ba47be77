package app.framework.common.ui.ranking

import io.reactivex.functions.Consumer

/**
 * Hands a Kotlin function to Rx as a consumer; [type] tells apart the call sites that share this
 * wrapper.
 */
class IntActionAdapter(@JvmField val function: (Any?) -> Unit, @JvmField val type: Int) :
    Consumer<Any?> {
    override fun accept(t: Any?) {
        // Each emitted value, null included, goes straight to function.
        function(t)
    }
}
