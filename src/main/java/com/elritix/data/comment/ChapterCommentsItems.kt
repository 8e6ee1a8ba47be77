package com.elritix.data.comment

import entity.Comment
import app.reader.model.ListPage

internal object ChapterCommentsItems : (ListPage<Comment>) -> List<Comment> {
    /**
     * Paging fields are dropped; callers get only the items, in page order.
     */
    override fun invoke(it: ListPage<Comment>): List<Comment> {
        return it.items
    }
}
