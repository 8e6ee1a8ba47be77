/*
 * Adapts one Kotlin function to the RxJava Predicate, Function and Consumer interfaces, so a
 * single object can be passed as a filter, a mapper or a subscriber. Each method hands its
 * argument straight to the wrapped function. The type value picks a branch, but every branch of
 * all three methods makes the same call.
 */
package app.framework.common.ui.discover

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class LambdaWrapper(
    private val function: (Any?) -> Any?,
    private val type: Int
) : Predicate<Any>, Function<Any, Any?>, Consumer<Any?> {

    /**
     * Any result of the function is discarded; a null argument is allowed here.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            2 -> {
                function(t)
            }
            3 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }

    /**
     * Returns the function's result unchanged, which may be null.
     */
    override fun apply(t: Any): Any? {
        return when (type) {
            1 -> {
                function(t)
            }
            3 -> {
                function(t)
            }
            4 -> {
                function(t)
            }
            5 -> {
                function(t)
            }
            6 -> {
                function(t)
            }
            7 -> {
                function(t)
            }
            9 -> {
                function(t)
            }
            10 -> {
                function(t)
            }
            11 -> {
                function(t)
            }
            12 -> {
                function(t)
            }
            13 -> {
                function(t)
            }
            14 -> {
                function(t)
            }
            15 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }

    /**
     * The result is cast to Boolean, so a function returning anything else, or null, throws
     * ClassCastException here.
     */
    override fun test(t: Any): Boolean {
        return when (type) {
            0 -> {
                function(t) as Boolean
            }
            2 -> {
                function(t) as Boolean
            }

            else -> {
                function(t) as Boolean
            }
        }
    }
}
