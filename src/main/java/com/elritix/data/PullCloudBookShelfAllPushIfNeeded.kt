package com.elritix.data

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty

internal class PullCloudBookShelfAllPushIfNeeded(
    private val repository: BookShelfDataRepository,
    private val section: String
) : (Boolean) -> Completable {

    /**
     * Pushes the shelf for the given section only when asked; otherwise completes at once.
     */
    override fun invoke(needPush: Boolean): Completable {
        return if (needPush) {
            repository.pushCloudBookShelf(section)
        } else
            CompletableEmpty.INSTANCE
    }
}
