/*
 * Task that asks the reader view model to load chapter chapterIndex.
 */
package app.framework.common.ui.reader_group

class LoadChapterTask(
    val viewModel: BookReaderViewModel,
    val chapterIndex: Int
): nd.a_2 {
    override fun run() {
        viewModel.loadChapter(chapterIndex)
    }
}
