/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer so it can be handed to subscribe
 * calls. Each value given to accept is forwarded to action exactly once, and accept returns when
 * action returns.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val action: Function1<T, Unit>,
    private val index: Int,
) : Consumer<T> {

    /**
     * The parameter named type holds the emitted value, not a type, and it reaches action
     * unchanged. Any exception thrown by action propagates out of accept to whoever called it.
     */
    override fun accept(type: T) {
        // index chooses among branches 0 through 28 plus else, but each branch makes the identical
        // action(type) call. So any Int, including negatives or values above 28, gives the same
        // result.
        when (index) {
            0 -> {
                action(type)
            }
            1 -> {
                action(type)
            }
            2 -> {
                action(type)
            }
            3 -> {
                action(type)
            }
            4 -> {
                action(type)
            }
            5 -> {
                action(type)
            }
            6 -> {
                action(type)
            }
            7 -> {
                action(type)
            }
            8 -> {
                action(type)
            }
            9 -> {
                action(type)
            }
            10 -> {
                action(type)
            }
            11 -> {
                action(type)
            }
            12 -> {
                action(type)
            }
            13 -> {
                action(type)
            }
            14 -> {
                action(type)
            }
            15 -> {
                action(type)
            }
            16 -> {
                action(type)
            }
            17 -> {
                action(type)
            }
            18 -> {
                action(type)
            }
            19 -> {
                action(type)
            }
            20 -> {
                action(type)
            }
            21 -> {
                action(type)
            }
            22 -> {
                action(type)
            }
            23 -> {
                action(type)
            }
            24 -> {
                action(type)
            }
            25 -> {
                action(type)
            }
            26 -> {
                action(type)
            }
            27 -> {
                action(type)
            }
            28 -> {
                action(type)
            }
            else -> {
                action(type)
            }
        }
    }

}
