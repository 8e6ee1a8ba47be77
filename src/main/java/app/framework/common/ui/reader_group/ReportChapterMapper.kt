/*
 * Wraps every chapter report in a Resource with Success state; it never produces an error state.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterReport
import result.Resource
import result.ResourceState

object ReportChapterMapper : (ChapterReport) -> Resource<ChapterReport> {

    override fun invoke(it: ChapterReport): Resource<ChapterReport> {
        return Resource(ResourceState.Success, it)
    }
}
