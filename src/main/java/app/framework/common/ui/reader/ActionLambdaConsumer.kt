/*
 * Wraps a function that takes a nullable value as an RxJava Consumer, passing each accepted value,
 * null included, straight to action.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class ActionLambdaConsumer<T>(
    private val action: (T?) -> Unit,
    private val type: Int
) : Consumer<T> {

    override fun accept(it: T?) {
        // Every branch makes the same call, so type never changes the outcome.
        when (type) {
            0 -> {
                action(it)
            }
            1 -> {
                action(it)
            }
            2 -> {
                action(it)
            }
            3 -> {
                action(it)
            }
            else -> {
                action(it)
            }
        }
    }

}
