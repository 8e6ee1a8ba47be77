/*
 * Stores the cloud bookshelf list in the local database and returns a set of ints collected during
 * that sync. Each model becomes a CloudShelfEntity with every field copied as is, except that a
 * missing cover stays null. CloudShelfSyncTask then runs in a single transaction with the
 * entities, the current user id and an empty set to fill.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.database.CloudShelfSyncTask
import entity.CloudShelfEntity
import entity.VertInfo

internal class PullCloudShelfMapper(
    private val repository: BookDataRepository,
) : (List<CloudShelfModel>) -> Set<Int> {
    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        return repository.sources.balanceDao.let { dao ->
            val entityList = list.map {
                CloudShelfEntity(
                    bookId = it.bookId,
                    bookName = it.bookName,
                    chapterId = it.chapterId,
                    chapterName = it.chapterName,
                    status = it.status,
                    wordCount = it.wordCount,
                    cover = it.cover?.let { c -> VertInfo(c.url) },
                    updateTime = it.updateTime,
                    timestamp = it.timestamp,
                    extra = it.extra,
                    flag = it.flag,
                    sort = it.sort,
                )
            }
            // The sync task adds to this set inside the transaction, so the set is only complete
            // after runInTransaction returns.
            val ids = mutableSetOf<Int>()
            dao.helper.database.runInTransaction(
                CloudShelfSyncTask(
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
