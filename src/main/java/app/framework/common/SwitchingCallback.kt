package app.framework.common

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to several callback interfaces; kind tells the call sites apart.
class SwitchingCallback(@JvmField val callback: (Any?) -> Any?, @JvmField val kind: Int) :
    Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?>, OnSuccessListener<Any?> {

    override fun accept(it: Any?) {
        callback(it)
    }

    override fun apply(it: Any): Any? = callback(it)

    override fun onSuccess(it: Any?) {
        callback(it)
    }

    /**
     * A null or non-Boolean result from callback throws here instead of returning false.
     */
    override fun test(it: Any): Boolean = callback(it) as Boolean

}
