/*
 * Forwards each report Resource to the view model's bookSubject.
 */
package app.framework.common.ui.comment

import app.reader.model.ChapterReport
import result.Resource

internal class ReportCommentObserver(
    private val viewModel: CommentViewModel
) : Function1<Resource<ChapterReport>, Unit> {

    override fun invoke(it: Resource<ChapterReport>) {
        viewModel.bookSubject.onNext(it)
    }
}
