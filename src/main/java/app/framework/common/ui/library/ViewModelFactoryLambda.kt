/*
 * Chooses the view model factory. The owner's default factory is used when the lazily resolved
 * owner provides one; otherwise the fragment's own default factory is used. Each call reads
 * ownerDelegate first.
 */
package app.framework.common.ui.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value.let {
            it as? HasDefaultViewModelProviderFactory
        })?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory;
    }
}
