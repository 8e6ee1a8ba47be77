/*
 * Wraps a loaded reading report in a Success resource, for use as a map step.
 */
package app.framework.common.ui.reader

import app.reader.model.ReadingReport
import result.Resource
import result.ResourceState
object ReadingReportResultMapper : (ReadingReport) -> Resource<ReadingReport> {
    override fun invoke(it: ReadingReport): Resource<ReadingReport> = Resource(ResourceState.Success, it)
}
