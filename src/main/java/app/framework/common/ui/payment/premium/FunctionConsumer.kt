package app.framework.common.ui.payment.premium

import io.reactivex.functions.Consumer

/** Passes every received value on to [function]. */
class FunctionConsumer(
  private val function: (Any) -> Unit,
  index: Int
) : Consumer<Any> {

  /**
   * Values arrive as Any, so function must do its own cast.
   */
  override fun accept(t: Any) {
    function.invoke(t)
  }
}
