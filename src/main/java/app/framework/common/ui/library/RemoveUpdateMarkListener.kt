/*
 * Shows the library's remove-mark success toast on every call; the boolean result is not checked.
 */
package app.framework.common.ui.library

import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R
class RemoveUpdateMarkListener(private val owner: LibraryFragment) : Function1<Boolean,Unit> {
    override fun invoke(t: Boolean) {
        ToastAndModelHelpers.showToast(owner.requireContext(), owner.getString(R.string.library_remove_mark_success))
    }
}
