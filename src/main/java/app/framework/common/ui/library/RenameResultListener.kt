/*
 * On any rename result, ends folder editing on the fragment and queues a bookshelf push, whatever
 * the boolean is.
 */
package app.framework.common.ui.library

import group.deny.app.data.worker.WorkEnqueuer

class RenameResultListener(private val owner: LibraryFragment) : Function1<Boolean,Unit> {
    override fun invoke(t: Boolean) {
        owner.isFolderEditing = false
        WorkEnqueuer.enqueueBookshelfPush()
    }
}
