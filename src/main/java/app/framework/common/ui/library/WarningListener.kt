/*
 * Copies the flag into isTouchHelperAttached. On true while isFooterVisible is false, it shows the
 * migration-full toast and sets isFooterVisible to true, so later calls stay silent.
 */
package app.framework.common.ui.library

import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R
class WarningListener(private val owner: LibraryFragment) : Function1<Boolean,Unit> {
    override fun invoke(t: Boolean) {
        with(owner) {
            if (!isFooterVisible && t) {
                ToastAndModelHelpers.showToast(requireContext(), getString(R.string.library_book_migration_full))
                isFooterVisible = true
            }
            isTouchHelperAttached = t
        }
    }
}
