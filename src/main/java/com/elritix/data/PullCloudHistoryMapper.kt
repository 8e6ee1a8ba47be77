/*
 * Stores a page of cloud reading history in the local database and returns a set of ints collected
 * during that sync. Each page item becomes a ReadLogEntity, with updateTime kept as flag and a
 * missing cover left null. CloudReadLogSyncTask then runs in a single transaction with those
 * entities, the current user id and an empty set that it fills.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel
import entity.ReadLogEntity
import entity.VertInfo
import com.elritix.data.database.CloudReadLogSyncTask

internal class PullCloudHistoryMapper(
    private val repository: BookDataRepository,
) : (PaginationModel<ReadLogItemModel>) -> Set<Int> {
    override fun invoke(list: PaginationModel<ReadLogItemModel>): Set<Int> {
        return repository.sources.balanceDao.let { dao ->
            val entityList = list.items.map {
                ReadLogEntity(
                    bookId = it.bookId,
                    bookName = it.bookName,
                    chapterId = it.chapterId,
                    chapterName = it.chapterName,
                    status = it.status,
                    wordCount = it.wordCount,
                    timestamp = it.timestamp,
                    cover = it.cover?.let { c -> VertInfo(c.url) },
                    flag = it.updateTime
                )
            }
            // The task fills this set inside the transaction, so the set is only complete once
            // runInTransaction has returned.
            val ids = mutableSetOf<Int>()
            dao.helper.database.runInTransaction(
                CloudReadLogSyncTask(
                    dao = dao,
                    entityList = entityList,
                    userId = repository.sources.userId(),
                    ids = ids
                )
            )
            return ids
        }
    }

}
