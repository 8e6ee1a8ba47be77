package app.framework.common.ui.mine

import notify.ConsumerAction

class FragmentEventConsumer<T>(
    private val instCallback: (T) -> Unit,
    private val instType: Int
) : ConsumerAction<T> {
    override fun accept(data: T) {
        // Every instType goes to the same callback, so its value has no effect.
        when (instType) {
            1 -> instCallback(data)
            2 -> instCallback(data)
            3 -> instCallback(data)
            else -> instCallback(data)
        }
    }
}
