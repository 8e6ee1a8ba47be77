package app.framework.common

// Adapts a Kotlin function to several callback interfaces; kind tells the call sites apart.
class SwitchingCallback(@JvmField val callback: (Any?) -> Any?, @JvmField val kind: Int) :
    nd.g_2<Any?>, nd.i_2<Any?, Any?>, nd.k_2<Any?>, m8.b_2<Any?> {

    override fun accept(it: Any?) {
        callback(it)
    }

    override fun apply(it: Any?): Any? = callback(it)

    override fun onSuccess(it: Any?) {
        callback(it)
    }

    /**
     * A null or non-Boolean result from callback throws here instead of returning false.
     */
    override fun test(it: Any?): Boolean = callback(it) as Boolean

}
