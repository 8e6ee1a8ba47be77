/*
 * Filter predicate that accepts every page of reserve chapters, so no page is dropped.
 */
package app.framework.common.ui.reader_group

import app.reader.model.PaginatedResult
import app.reader.model.ReserveChapter

object ReserveChapterFilter : (PaginatedResult<ReserveChapter>) -> Boolean {

    override fun invoke(it: PaginatedResult<ReserveChapter>): Boolean {
        return true
    }
}
