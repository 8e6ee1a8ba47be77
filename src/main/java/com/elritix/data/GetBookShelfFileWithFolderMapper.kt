package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.ExtendBookListItem
import app.reader.model.ExtendBookShelf

internal object GetBookShelfFileWithFolderMapper : (List<ExtendBookListItem>) -> List<ExtendBookShelf> {

    /**
     * One shelf entry per item, in order; empty input gives an empty list.
     */
    override fun invoke(entity: List<ExtendBookListItem>): List<ExtendBookShelf> {
        return entity.map { DataHelpers.toExtendBookShelf(it) }
    }
}
