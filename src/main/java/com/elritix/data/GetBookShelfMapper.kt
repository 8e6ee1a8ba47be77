package com.elritix.data

import androidx.sqlite.db.framework.d_2
import entity.ExtendBookListItem
import app.reader.model.ExtendBookShelf

internal object GetBookShelfMapper : (List<ExtendBookListItem>) -> List<ExtendBookShelf> {

    /**
     * Maps each item one to one; empty input gives an empty list.
     */
    override fun invoke(entity: List<ExtendBookListItem>): List<ExtendBookShelf> {
        return entity.map { d_2.I(it) }
    }
}
