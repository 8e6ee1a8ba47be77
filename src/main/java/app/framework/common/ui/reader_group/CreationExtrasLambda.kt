/*
 * Produces the CreationExtras for a ViewModel whose owner is resolved lazily. A non-null result
 * from extrasProducer is used first. Otherwise the owner's defaultViewModelCreationExtras are used
 * when it implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty is the last
 * fallback.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val extrasProducer: (() -> Any?)?, private val ownerDelegate: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        // Reading ownerDelegate.value forces the lazy owner, and the cast throws if that value is
        // not a ViewModelStoreOwner; a producer that returns a value which is not CreationExtras
        // also throws at its cast.
        return if (extrasProducer != null) {
            (extrasProducer.invoke() as CreationExtras?) ?: ((ownerDelegate.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        } else {
            ((ownerDelegate.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
