package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.ExtendBookListItem
import app.reader.model.ExtendBookShelf

internal object GetFavoriteBookShelfMapper :
    (List<ExtendBookListItem>) -> List<ExtendBookShelf> {

    override fun invoke(list: List<ExtendBookListItem>): List<ExtendBookShelf> {
        // An empty input returns emptyList() without running the mapper.
        if (list.isEmpty()) return emptyList()
        return list.map { DataHelpers.toExtendBookShelf(it) }
    }
}
