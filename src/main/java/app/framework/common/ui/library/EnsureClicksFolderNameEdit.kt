/*
 * Enters folder-name edit mode, but calls updateFolderNameMode only when the name field lacks
 * focus; otherwise it just sets the flag.
 */
package app.framework.common.ui.library

import app.ui.binding.FragmentLibraryBinding

class EnsureClicksFolderNameEdit(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val libraryFragment = fragment
        libraryFragment.isFolderEditing = true
        val binding = libraryFragment.binding as FragmentLibraryBinding
        if (!binding.etFolderName.isFocused)
        {
            libraryFragment.updateFolderNameMode(isMain = false, isSelectMode2 = true, isFocus = true)
        }
    }
}
