package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.CloudBookDataModel
import io.reactivex.Completable
internal class PullCloudBookShelfAllCompletable(
    private val repository: BookShelfDataRepository,
    private val section: String
) : (CloudBookDataModel) -> Completable {

    override fun invoke(it: CloudBookDataModel): Completable {
        val migrated = it.migrated
        val items = it.items
        return if (migrated) {
            // The per-user flag is written before the stream is built.
            // PullCloudBookShelfAllMigrationFlow reads it back under the same key as the isFirst
            // value of its push.
            repository.source.cacheStore.putBoolean(
                "uer_is_migration:${repository.source.getUserId()}",
                true
            )

            repository.source.database.replaceShelf(
                repository.source.getUserId(),
                DataHelpers.O(items)
            )
                .flatMapCompletable(PullCloudBookShelfAllMigrationFlow(repository))
        } else {
            // Non-migrated payloads store false, so any later read of this key for the user gets
            // false.
            repository.source.cacheStore.putBoolean(
                "uer_is_migration:${repository.source.getUserId()}",
                false
            )

            repository.source.database.mergeShelf(
                repository.source.getUserId(),
                DataHelpers.O(items)
            )
                .flatMapCompletable(PullCloudBookShelfAllPushIfNeeded(repository, section))
        }
    }
}
