package model

import app.reader.model.SearchBook

/**
 * The books the search page recommends under the title [keyword]; [id] names the list.
 */
data class SearchHotBook(
    val id: Int,
    val keyword: String,
    val searchBooks: List<SearchBook>
)
