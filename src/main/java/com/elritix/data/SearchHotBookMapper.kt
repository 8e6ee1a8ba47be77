/*
 * Builds a SearchHotBook from its network model, copying id and keyword and converting each entry
 * of the model's list with toSearchBook.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotBookModel
import mapper.toSearchBook
import model.SearchHotBook

/**
 * Mapper function [SearchHotBookModel] to [SearchHotBook]
 */
internal object SearchHotBookMapper : (SearchHotBookModel) -> SearchHotBook {
    override fun invoke(model: SearchHotBookModel) = SearchHotBook(
        id = model.id,
        keyword = model.keyword,
        searchBooks = model.list.map { it.toSearchBook() },
    )
}
