/*
 * Reacts to a delete result: a true value shows the success toast. Either way both adapters drop
 * their selections and a bookshelf push is queued.
 */
package app.framework.common.ui.library

import androidx.activity.ToastAndModelHelpers
import com.moonovel.app.R
import group.deny.app.data.worker.WorkEnqueuer

class SubscribeDeleteResult(private val fragment : LibraryFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        val libraryFragment = fragment

        if (p1)
        {
            ToastAndModelHelpers.showToast(libraryFragment.requireContext(), libraryFragment.getString(R.string.delete_successful))
        }

        libraryFragment.getSelectAdapter().clearSelection()
        libraryFragment.getFolderBookAdapter().resetSelection()
        WorkEnqueuer.enqueueBookshelfPush()
    }
}
