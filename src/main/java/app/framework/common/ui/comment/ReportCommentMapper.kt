/*
 * Wraps each ChapterReport result as a Success Resource; no other state is produced here.
 */
package app.framework.common.ui.comment

import app.reader.model.ChapterReport
import result.Resource
import result.ResourceState

internal object ReportCommentMapper : Function1<ChapterReport, Resource<ChapterReport>> {
    override fun invoke(it: ChapterReport): Resource<ChapterReport> {
        return Resource(ResourceState.Success, it)
    }
}
