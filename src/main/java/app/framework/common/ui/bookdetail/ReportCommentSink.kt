/*
 * Subscriber for reportComment that pushes each Resource, success or error, onto the view model's
 * commentReportResult.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.ChapterReport
import result.Resource

internal class ReportCommentSink(private val model: ReportBookViewModel) :
    (Resource<ChapterReport>) -> Unit {
    override fun invoke(resource: Resource<ChapterReport>) {
        model.commentReportResult.onNext(resource)
    }
}
