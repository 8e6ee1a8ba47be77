/*
 * Action whose run calls cancelBalanceRefresh on the repository's sources and keeps no state of
 * its own.
 */
package com.elritix.data

class BookCacheClearTask(
    private val repository: BookDataRepository,
) : io.reactivex.functions.Action {

    override fun run() {
        repository.sources.cancelBalanceRefresh()
    }
}
