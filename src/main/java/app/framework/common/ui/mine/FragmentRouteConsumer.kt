/*
 * Wraps a Kotlin callback as an RxJava Consumer so it can be given to subscribe; accept hands each
 * emitted item straight to that callback.
 */
package app.framework.common.ui.mine

import io.reactivex.functions.Consumer
class FragmentRouteConsumer<T>(
    private val instCallback: (T) -> Unit,
    private val instType: Int
) : Consumer<T> {
    override fun accept(data: T) {
        when (instType) {
            3 -> instCallback(data)
            25 -> instCallback(data)
            21 -> instCallback(data)
            6 -> instCallback(data)
            12 -> instCallback(data)
            16 -> instCallback(data)
            19 -> instCallback(data)
            23 -> instCallback(data)
            27 -> instCallback(data)
            1 -> instCallback(data)
            2 -> instCallback(data)
            // Types 9, 10 and 11 share one branch; like every other branch, including else, it
            // calls instCallback with the item unchanged.
            9, 10, 11 -> instCallback(data)
            26 -> instCallback(data)
            else -> instCallback(data)
        }
    }
}
