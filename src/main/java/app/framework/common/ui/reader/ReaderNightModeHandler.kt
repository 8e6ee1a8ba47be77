/*
 * Applies the dialog's toggle to showComments on the fragment and on whichever of the current,
 * next and previous chapters exist, stores it through setNightMode, then redraws the current page.
 */
package app.framework.common.ui.reader

internal class ReaderNightModeHandler(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.showComments = p1
        fragment.readerConfigViewModel.repository.setNightMode(p1)
        fragment.binding.pageView.run {
            currentChapter?.showComments = p1
            nextChapter?.showComments = p1
            previousChapter?.showComments = p1
            refreshCurrentPage()
        }
    }
}
