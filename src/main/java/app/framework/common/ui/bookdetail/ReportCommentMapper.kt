/*
 * Stateless function that wraps a ChapterReport as a Success Resource; reportComment uses it as
 * its map step.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.ChapterReport
import result.Resource
import result.ResourceState

internal object ReportCommentMapper : (ChapterReport) -> Resource<ChapterReport> {
    override fun invoke(it: ChapterReport): Resource<ChapterReport> = Resource(ResourceState.Success, it)
}
