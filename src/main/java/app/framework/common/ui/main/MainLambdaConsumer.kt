package app.framework.common.ui.main

import notify.ConsumerAction

/**
 * Adapts a plain callback to ConsumerAction, passing every value, null included.
 */
class MainLambdaConsumer(
  private val callback: (Any?) -> Unit,
  private val type: Int
) : ConsumerAction<Any?> {
  override fun accept(t: Any?) {
    // Every lambda kind forwards the value to the wrapped callback.
    when (type) {
      0 -> callback(t)
      else -> callback(t)
    }
  }
}
