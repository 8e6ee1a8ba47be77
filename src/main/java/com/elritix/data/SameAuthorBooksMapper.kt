/*
 * Builds SameAuthorBooks from the network model: the author and each listed book go through their
 * extension mappers, while pageNumber and totalPage pass through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.SameAuthorBooksModel
import mapper.toAuthorInfo
import mapper.toBook
import app.reader.model.SameAuthorBooks

/**
 * Mapper function [SameAuthorBooksModel] to [SameAuthorBooks]
 */
internal object SameAuthorBooksMapper : (SameAuthorBooksModel) -> SameAuthorBooks {
    override fun invoke(model: SameAuthorBooksModel) = SameAuthorBooks(
        author = model.author.toAuthorInfo(),
        list = model.list.map { it.toBook() },
        pageNumber = model.pageNumber,
        totalPage = model.totalPage,
    )
}
