/*
 * Builds a PaginatedResult<ReserveChapter> directly from a page of ReserveChapterModel. Each entry
 * is copied field by field, while total, lastId and nextToken pass through unchanged.
 */
package com.elritix.data

import app.reader.model.PaginatedResult
import app.reader.model.ReserveChapter
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel

internal object ReserveChapterMapper :
    (PaginationModel<ReserveChapterModel>) -> PaginatedResult<ReserveChapter> {
    override fun invoke(it: PaginationModel<ReserveChapterModel>): PaginatedResult<ReserveChapter> {
        return PaginatedResult(it.data.map {
            it.run {
                // Inside run, the bare names resolve against each ReserveChapterModel, not against
                // the page.
                ReserveChapter(
                    id,
                    bookId,
                    bookName,
                    chapterId,
                    chapterTitle,
                    reserveTime,
                    status,
                    cover
                )
            }
        }, it.total, it.lastId, it.nextToken)
    }
}
