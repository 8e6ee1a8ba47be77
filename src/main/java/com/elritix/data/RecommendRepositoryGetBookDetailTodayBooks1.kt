/*
 * Turns a today-books response into a BookList: each book keeps its id, name and status, its
 * vertical cover is wrapped in a Cover, and the total passes through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.BookDetailTodayBookModel
import model.BookList
import app.reader.model.BookListItem2
import app.reader.model.Cover

internal object RecommendRepositoryGetBookDetailTodayBooks1 : Function1<BookDetailTodayBookModel, BookList> {

    override fun invoke(it: BookDetailTodayBookModel) = BookList(it.books.map {
        val cover = Cover(it.cover.vert)
        BookListItem2(cover, it.id, it.name, it.status)

    }, it.total)
}
