package app.framework.common.ui.reader

import androidx.fragment.app.DialogFragment

/**
 * The bookmark dialog's confirm button: the dialog closes and the bookmark at this row of the
 * list is removed.
 */
internal class RemoveBookmarkClickListener(
    private val fragment: ReaderFragment,
    private val position: Int
) : () -> Unit {

    override operator fun invoke() {
        (fragment.childFragmentManager.findFragmentByTag("BookmarkDialog") as? DialogFragment)?.dismiss()
        BookmarkRemoveAction(fragment, position)()
    }
}
