/*
 * Reports the reader's current chapter with the report type number picked in the report dialog.
 */
package app.framework.common.ui.reader_group

class ReportTypeCallback(private val fragment: WelvaNoFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.bookReaderViewModel.also { model ->
            val state = fragment.bookReaderViewModel.currentChapter
            model.reportChapter(state.chapterId, it)
        }
    }
}
