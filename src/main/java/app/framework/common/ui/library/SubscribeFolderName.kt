/*
 * Replaces mFolderNames with each emitted set, which the rename duplicate check then reads.
 */
package app.framework.common.ui.library

class SubscribeFolderName(private val fragment : LibraryFragment) : Function1<Set<String>, Unit> {
    override fun invoke(p1: Set<String>) {
        fragment.mFolderNames.clear()
        fragment.mFolderNames.addAll(p1)
    }
}
