/*
 * Converts a page of read log items into a PaginatedResult<HistoryItem>. Each item is mapped field
 * by field, and total, lastId and nextToken pass through unchanged.
 */
package com.elritix.data

import app.reader.model.HistoryItem
import app.reader.model.PaginatedResult
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel

internal object UserReadLogMapper : (PaginationModel<ReadLogItemModel>) -> PaginatedResult<HistoryItem> {
    override fun invoke(it: PaginationModel<ReadLogItemModel>): PaginatedResult<HistoryItem> {
        // Inside run, data, total, lastId and nextToken are the page's own properties, while it
        // inside map is each ReadLogItemModel.
        return it.run {
            PaginatedResult(
                data.map {
                    // A missing cover or a null vert both yield an empty string.
                    HistoryItem(
                        it.bookId,
                        it.bookName,
                        it.chapterId,
                        it.chapterName,
                        it.chapterNum,
                        it.readStatus,
                        it.readTime,
                        (it.cover?.vert) ?: "",
                        it.bookStatus,
                        it.updateTime,
                        it.sectionNum
                    )
                },
                total,
                lastId,
                nextToken
            )
        }
    }
}
