/*
 * Wraps a callback as an RxJava Consumer; accept hands each item to the callback, and each
 * instType branch makes that identical call.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Consumer
class FragmentEventConsumer<T>(
    private val instCallback: (T) -> Unit,
    private val instType: Int
) : Consumer<T> {
    override fun accept(data: T) {
        when (instType) {
            1 -> instCallback(data)
            2 -> instCallback(data)
            3 -> instCallback(data)
            else -> instCallback(data)
        }
    }
}
