/*
 * When the open chapter qualifies, either deletes the currently selected lines or saves a read
 * record with a short text excerpt from the current page. Each task runs on the background
 * scheduler and is tracked in the view model's disposables. The reading UI is toggled in every
 * case.
 */
package app.framework.common.ui.reader

import io.reactivex.internal.operators.completable.d_2
import pages.Page
import schedulers.SchedulerHolder

internal class BookmarkToggleHandler(
    private val fragment: ReaderFragment
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        // Work runs only when the chapter has extra data or a previous page, and the page view is
        // not in bookmark mode; otherwise only the UI toggle below happens.
        if (
            (fragment.viewModel.currentChapter.extra != null || fragment.binding.pageView.currentChapter.hasPrevPage()) &&
            !fragment.binding.pageView.currentChapter.bookmarkMode
        ) {
            // A non-empty selection takes priority: the selected lines are passed for deletion and
            // no read record is saved.
            if (!fragment.binding.pageView.currentChapter.selectedLines.isEmpty()) {
                fragment.viewModel.disposables.b(
                    d_2(
                        DeleteBookmarksTask(
                            fragment.binding.pageView.currentChapter.selectedLines,
                            fragment.viewModel,
                            fragment.viewModel.currentChapter.chapterId
                        )
                    ).g(SchedulerHolder.background).e()
                )
            } else {
                val currentChapter = fragment.viewModel.currentChapter
                fragment.viewModel.disposables.b(
                    d_2(
                        SaveReadRecordTask(
                            fragment.viewModel,
                            currentChapter.chapterId,
                            fragment.binding.pageView.currentPosition.toInt(),
                            fragment.findChapterPosition(currentChapter.chapterId),
                            currentChapter.title,
                            fragment.binding.pageView.currentChapter.run {
                                // The excerpt comes from the page at pageIndex; any page that is
                                // not a TextPage gives an empty string.
                                val page = pages[pageIndex]

                                if (page is Page.TextPage) {
                                    val endIndex = page.lines
                                    // Caps the excerpt at the fifth line: a 10-line page gives
                                    // maxLineIndex 4, and a 3-line page gives 2.
                                    val maxLineIndex = minOf(4, page.lines.size - 1)
                                    contentText.subSequence(
                                        page.start,
                                        if (endIndex.size == 1) {
                                            // A one-line page ends at that line's offset plus the
                                            // summed lengths of its elements; otherwise the
                                            // excerpt stops at the offset of line maxLineIndex,
                                            // e.g. lines[4].offset on a 10-line page.
                                            endIndex[maxLineIndex].elements.sumBy { it.length } + endIndex[maxLineIndex].offset
                                        } else {
                                            endIndex[maxLineIndex].offset
                                        }
                                    )
                                } else {
                                    ""
                                }.toString()
                            },
                        )
                    ).g(SchedulerHolder.background).e()
                )
            }
        }
        // Runs whether or not a task was scheduled above.
        fragment.toggleReadUi()
    }
}
