package app.framework.common.ui.library

import androidx.activity.AppHelpers
import com.moonovel.app.R
class RemoveUpdateMarkListener(private val owner: LibraryFragment) : Function1<Boolean,Unit> {
    override fun invoke(t: Boolean) {
        // The message shows whatever value t holds.
        AppHelpers.showToast(owner.requireContext(), owner.getString(R.string.library_remove_mark_success))
    }
}
