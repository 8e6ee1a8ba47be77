/*
 * RxJava Action that calls loadPrevChapter with the stored index when run.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class UpdateChapterTask(
    private val viewModel: BookReaderViewModel,
    private val index: Int
) : Action {

    override fun run() {
        viewModel.loadPrevChapter(index)
    }
}
