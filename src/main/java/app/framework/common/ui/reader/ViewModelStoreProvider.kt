package app.framework.common.ui.reader

import androidx.core.view.f2_2
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        // Looks up the store on every call rather than caching it.
        return f2_2.d(ownerDelegate).viewModelStore
    }
}
