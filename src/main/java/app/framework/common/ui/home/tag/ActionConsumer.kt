package app.framework.common.ui.home.tag

import nd.g_2

/**
 * Adapts a Kotlin lambda to g_2 by passing each accepted value to action.
 */
class ActionConsumer<T>(@JvmField val action: (T) -> Unit) : g_2<T> {
    override fun accept(t: T) {
        action(t)
    }

}
