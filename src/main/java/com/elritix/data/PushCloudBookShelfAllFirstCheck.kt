package com.elritix.data

import sync.BookShelfSyncItem

internal object PushCloudBookShelfAllFirstCheck :
    (Pair<Int, List<BookShelfSyncItem>>) -> Boolean {

    /**
     * Lets the push through only when the pair's count is 100 or less.
     */
    override fun invoke(it: Pair<Int, List<BookShelfSyncItem>>): Boolean {
        return it.first <= 100
    }
}
