package app.framework.common.ui.reader_group

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin function to Rx as a consumer, mapper or predicate.
 * [kind] tells apart the call sites that share this wrapper.
 */
class WelvaNoHandler<T : Any>(val block: (T) -> Any?, val kind: Int) :
    Consumer<T>, Function<T, Any?>, Predicate<T> {

    /**
     * Any result of the block is discarded when used as a consumer.
     */
    override fun accept(t: T) {
        block(t)
    }

    override fun apply(t: T): Any? {
        return block(t)
    }

    /**
     * The block must return a Boolean when used as a predicate, or this cast throws
     * ClassCastException.
     */
    override fun test(t: T): Boolean {
        return block(t) as Boolean
    }
}
