package app.framework.common.ui.rewards

import io.reactivex.functions.Consumer
/**
 * Adapts a Kotlin lambda to Consumer; null values are passed to it too.
 */
class ResultConsumerAdapter<T>(private val action: (T?) -> Unit) : Consumer<T?> {
    override fun accept(t: T?) {
        action.invoke(t)
    }
}
