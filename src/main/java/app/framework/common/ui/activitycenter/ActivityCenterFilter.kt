package app.framework.common.ui.activitycenter

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
/**
 * Hands a Kotlin function to Rx as a consumer, mapper or predicate.
 * [index] tells apart the call sites that share this wrapper.
 */
class ActivityCenterFilter(val block: (Any?) -> Any?, val index: Int) :
    Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    /**
     * Any result of the block is discarded when used as a consumer.
     */
    override fun accept(obj: Any?) {
        block(obj)
    }

    override fun apply(obj: Any): Any? {
        return block(obj)
    }

    /**
     * The block must return a Boolean when used as a predicate, or this cast throws
     * ClassCastException.
     */
    override fun test(obj: Any): Boolean {
        return block(obj) as Boolean
    }
}
