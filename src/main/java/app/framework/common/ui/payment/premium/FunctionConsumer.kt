package app.framework.common.ui.payment.premium

import nd.g_2

/** Passes every received value on to [function]. */
class FunctionConsumer(
  private val function: (Any) -> Unit,
  index: Int
) : g_2<Any> {

  /**
   * Values arrive as Any, so function must do its own cast.
   */
  override fun accept(t: Any) {
    function.invoke(t)
  }
}
