package com.elritix.data

import io.reactivex.Completable
import io.reactivex.Single
import entity.BookInfo
import mapper.ModelMapper

internal class PullCloudBookShelfAllMigrationFlow(
    private val repository: BookShelfDataRepository
) : (List<BookInfo>) -> Completable {

    override fun invoke(it: List<BookInfo>): Completable {
        val s = repository.source.cacheStore.getBoolean(
            "uer_is_migration:${repository.source.getUserId()}",
            false
        )

        // Single.just takes an already computed value, so getShelfList runs when invoke is called,
        // not on subscription.
        return Single
            .just(
                ModelMapper.toSyncPair(
                    repository.source.database.db.shelf.bookShelfDao()
                        .getShelfList(repository.source.getUserId())
                )
            )
            .filter(PushCloudBookShelfAllFirstCheck)
            .flatMapCompletable(PushCloudBookShelfAllMigrationRequest(repository, s))
    }
}
