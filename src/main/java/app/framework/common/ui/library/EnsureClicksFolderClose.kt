/*
 * Clears the folder name field's text; a null Editable is skipped.
 */
package app.framework.common.ui.library

class EnsureClicksFolderClose(private val fragment : LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.mBinding.etFolderName.text?.clear()
    }
}
