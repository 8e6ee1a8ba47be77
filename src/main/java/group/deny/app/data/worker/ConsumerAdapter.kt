package group.deny.app.data.worker

import functional.Function1

import notify.ConsumerAction

/**
 * Lets a Function1 serve as a ConsumerAction; its return value is discarded.
 */
class ConsumerAdapter (val function: Function1):ConsumerAction{
  override fun accept(t: Any?) {
    function.invoke(t)
  }
}
