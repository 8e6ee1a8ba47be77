package app.framework.common.ui.rewards

import notify.ConsumerAction

/**
 * Adapts a Kotlin lambda to ConsumerAction; null values are passed to it too.
 */
class ItemConsumerAdapter<T>(private val action: (T?) -> Unit) : ConsumerAction<T?> {
    override fun accept(t: T?) {
        action.invoke(t)
    }
}
