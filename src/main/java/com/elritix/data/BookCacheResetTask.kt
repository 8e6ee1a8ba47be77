package com.elritix.data

class BookCacheResetTask(
    private val repository: BookDataRepository,
) : nd.a_2 {

    /**
     * Its whole effect is the call to cancelBalanceRefresh.
     */
    override fun run() {
        repository.sources.cancelBalanceRefresh()
    }
}
