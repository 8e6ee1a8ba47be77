package model

import app.reader.model.Book

/**
 * The hint words of the search box, with the book they point to, if any.
 */
data class PlaceholderList(
    val bookInfo: Book?,
    val placeholders: List<String>,
    val end: Boolean
)
