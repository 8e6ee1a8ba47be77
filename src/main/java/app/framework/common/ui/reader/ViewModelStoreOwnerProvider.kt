/*
 * Calls the producer on every invoke and casts its result to ViewModelStoreOwner; any other type
 * throws ClassCastException.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
