/*
 * Returns whatever owner the wrapped producer gives, calling the producer again on every invoke.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer()
  }
}
