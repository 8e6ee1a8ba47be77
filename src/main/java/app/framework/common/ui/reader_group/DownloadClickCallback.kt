/*
 * Download click handler; the download action runs only through the fragment's login check.
 */
package app.framework.common.ui.reader_group

class DownloadClickCallback(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.checkLoginOrRun(666, action = ChapterDownloadAction(fragment))
    }
}
