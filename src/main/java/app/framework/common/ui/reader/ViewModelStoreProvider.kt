/*
 * Reads the lazy delegate's value, which initialises it on first access, casts it to
 * ViewModelStoreOwner and returns its store; a wrong type throws ClassCastException.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
