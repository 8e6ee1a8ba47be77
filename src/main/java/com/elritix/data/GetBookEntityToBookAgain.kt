package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.BookEntity
import app.reader.model.Book

internal object GetBookEntityToBookAgain : (BookEntity) -> Book {

    /**
     * Same conversion as GetBookEntityToBook, as a separate function object.
     */
    override fun invoke(it: BookEntity): Book {
        return DataHelpers.toBook(it)
    }
}
