package com.elritix.data

import com.elritix.common.transform.RxStore
import io.reactivex.functions.Action

/** Tells the observers of the bookmarks that they changed. */
class BookMarkRefreshAction(
    private val repository: BookDataRepository,
) : Action {
    override fun run() {
        RxStore.invalidate("bookmarks:" + repository.sources.userId)
    }
}
