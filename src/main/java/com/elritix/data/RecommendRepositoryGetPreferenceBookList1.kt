/*
 * Builds a PreferenceBookList from a preference response. Books go through toBook, acts through
 * toAct, and free books are copied into FreeBook, while total, offset and preferenceIds pass
 * through.
 */
package com.elritix.data

import com.elritix.data.network.model.PreferenceBookListModel
import mapper.toAct
import mapper.toBook
import model.FreeBook
import app.reader.model.BookCover
import model.PreferenceBookList

internal object RecommendRepositoryGetPreferenceBookList1 : Function1<PreferenceBookListModel, PreferenceBookList> {

    override fun invoke(it: PreferenceBookListModel) = PreferenceBookList(
        it.books.map { it.toBook() },
        it.freeBooks.map {
            // A free book with no cover keeps a null cover. Otherwise only its vertical image is
            // wrapped in a BookCover.
            FreeBook(
                it.cover?.let { BookCover(it.vert) },
                it.id,
                it.name,
                it.intro,
                it.status,
                it.bookId,
                it.wordCount,
                it.score,
                it.label,
                it.limitTime
            )
        },
        it.acts.map { it.toAct() },
        it.total,
        it.offset,
        it.preferenceIds
    )
}
