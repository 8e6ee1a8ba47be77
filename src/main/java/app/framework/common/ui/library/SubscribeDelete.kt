/*
 * Attaches a new SubscribeDeleteConfirm as the fragment's delete dialog callback, then shows the
 * dialog in the child fragment manager.
 */
package app.framework.common.ui.library

import com.moonovel.app.R

class SubscribeDelete(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val dialog = fragment.mDeleteDialog
        val listener = SubscribeDeleteConfirm(fragment)
        dialog.onDelete = listener
        val fragmentManager = fragment.childFragmentManager
        dialog.show(fragmentManager, fragment.getString(R.string.library_delete_dialog_hint))
    }
}
