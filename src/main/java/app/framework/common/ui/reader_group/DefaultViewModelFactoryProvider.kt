package app.framework.common.ui.reader_group

import androidx.core.view.InputHelpers
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the owner's own default factory when the value InputHelpers.d takes from the owner delegate
        // implements HasDefaultViewModelProviderFactory; otherwise the fragment's.
        return ((InputHelpers.d(ownerDelegate) as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory())
            ?: thisViewModels.getDefaultViewModelProviderFactory()
    }
}
