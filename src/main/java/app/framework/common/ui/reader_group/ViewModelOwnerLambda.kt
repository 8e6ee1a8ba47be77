/*
 * Turns an untyped owner producer into a ViewModelStoreOwner; a null or other result throws at the
 * cast.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
