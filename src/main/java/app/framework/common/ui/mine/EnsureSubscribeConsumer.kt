/*
 * Adapts a Kotlin function into an RxJava Consumer; every instType branch of accept passes the
 * item unchanged to the same callback.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Consumer
class EnsureSubscribeConsumer<T>(
    private val instCallback: (T) -> Unit,
    private val instType: Int
) : Consumer<T> {
    override fun accept(data: T) {
        when (instType) {
            1 -> instCallback(data)
            2 -> instCallback(data)
            0 -> instCallback(data)
            else -> instCallback(data)
        }
    }
}
