package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.BookEntity
import app.reader.model.Book

internal object GetBookEntityToBook : (BookEntity) -> Book {

    /**
     * Plain conversion from the stored entity to the Book model.
     */
    override fun invoke(it: BookEntity): Book {
        return DataHelpers.toBook(it)
    }
}
