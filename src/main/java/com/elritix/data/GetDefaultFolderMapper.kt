package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.BookInfo
import app.reader.model.BookShelf

internal object GetDefaultFolderMapper : (BookInfo) -> BookShelf {

    /**
     * Converts one stored book info record into a BookShelf.
     */
    override fun invoke(it: BookInfo): BookShelf {
        return DataHelpers.toBookShelf(it)
    }
}
