package app.framework.common.ui.main

import io.reactivex.functions.Consumer
/**
 * Adapts a plain callback to Consumer, passing every value, null included.
 */
class MainLambdaConsumer(
  private val callback: (Any?) -> Unit,
  private val type: Int
) : Consumer<Any?> {
  override fun accept(t: Any?) {
    // Every lambda kind forwards the value to the wrapped callback.
    when (type) {
      0 -> callback(t)
      else -> callback(t)
    }
  }
}
