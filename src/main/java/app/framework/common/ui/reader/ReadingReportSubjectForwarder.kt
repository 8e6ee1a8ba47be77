/*
 * Pushes each reading report resource into the view model's actionSubject, where that subject's
 * subscribers receive it.
 */
package app.framework.common.ui.reader

import app.reader.model.ReadingReport
import result.Resource
class ReadingReportSubjectForwarder(private val viewModel: ReadingReportViewModel) : (Resource<ReadingReport>) -> Unit {
    override fun invoke(resource: Resource<ReadingReport>) {
        viewModel.actionSubject.onNext(resource)
    }
}
