package group.deny.app.data.worker

import io.reactivex.functions.Consumer
/**
 * Lets a Function1 serve as a Consumer; its return value is discarded.
 */
class ConsumerAdapter (val function: Function1<Any?, Any?>):Consumer<Any?>{
  override fun accept(t: Any?) {
    function.invoke(t)
  }
}
