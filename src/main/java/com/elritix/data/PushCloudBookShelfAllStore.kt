package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import cloud.CloudBookShelfItem
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle

internal class PushCloudBookShelfAllStore(
    private val repository: BookShelfDataRepository
) : (List<CloudBookShelfItem>) -> Completable {

    /**
     * Merges the items the server returned into this user's shelf; the merge's result value is
     * dropped.
     */
    override fun invoke(it: List<CloudBookShelfItem>): Completable {
        return CompletableFromSingle(
            repository.source.database.mergeShelf(
                repository.source.getUserId(),
                DataHelpers.O(it)
            )
        )
    }
}
