/*
 * Passes each emitted list of download ids to both the shelf adapter and the folder adapter.
 */
package app.framework.common.ui.library

class SubscribeDownload(private val fragment : LibraryFragment) : Function1<List<Int>, Unit> {
    override fun invoke(p1: List<Int>) {
        val libraryFragment = fragment

        libraryFragment.getSelectAdapter().updateDownloadIds(p1)
        libraryFragment.getFolderBookAdapter().updateDownloadIds(p1)
    }
}
