package com.elritix.data

import androidx.sqlite.db.framework.d_2
import cloud.CloudBookShelfItem
import data.ListResult
import io.reactivex.internal.operators.completable.CompletableFromSingle

internal class PushCloudBookShelfAllStore(
    private val repository: BookShelfDataRepository
) : (List<CloudBookShelfItem>) -> ListResult {

    /**
     * Merges the items the server returned into this user's shelf; the merge's result value is
     * dropped.
     */
    override fun invoke(it: List<CloudBookShelfItem>): ListResult {
        return CompletableFromSingle(
            repository.source.database.mergeShelf(
                repository.source.getUserId(),
                d_2.O(it)
            )
        )
    }
}
