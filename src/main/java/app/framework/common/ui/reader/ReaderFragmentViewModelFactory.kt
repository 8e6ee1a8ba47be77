package app.framework.common.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces a `Factory` following those rules:
 *  - if the owner is a [HasDefaultViewModelProviderFactory] and has a default factory, that one is returned;
 *  - otherwise [Fragment.defaultViewModelProviderFactory] is returned.
 */
class ReaderFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    /**
     * Always forces ownerDelegate. An owner that is not a HasDefaultViewModelProviderFactory, such
     * as a bare ViewModelStoreOwner, falls back to the fragment's own factory.
     */
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
