package com.elritix.data

import sync.BookShelfSyncItem

internal object PushCloudBookShelfAllCheck :
    (Pair<Int, List<BookShelfSyncItem>>) -> Boolean {

    override fun invoke(it: Pair<Int, List<BookShelfSyncItem>>): Boolean {
        // Lets the push through only when the pair's count is at most 100.
        return it.first <= 100
    }
}
