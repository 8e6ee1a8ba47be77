/*
 * Sets isFolderEditing and always switches the name row to focused editing through
 * updateFolderNameMode.
 */
package app.framework.common.ui.library

class EnsureClicksFolderName(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val libraryFragment = fragment
        libraryFragment.isFolderEditing = true
        libraryFragment.updateFolderNameMode(isMain = false, isSelectMode2 = true, isFocus = true)
    }
}
