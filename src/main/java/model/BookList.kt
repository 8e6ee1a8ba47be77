package model

import app.reader.model.BookListItem2

/** A list of books with the total the server counts. */
data class BookList(
    val items: List<BookListItem2>,
    val total: Int
)
