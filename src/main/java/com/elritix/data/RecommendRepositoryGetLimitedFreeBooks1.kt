/*
 * Builds a paginated result of limited-free books. Each item is copied into a LimitedFreeBook,
 * while the page's total, nextId and nextToken pass through unchanged.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.LimitedFreeBookModel
import model.LimitedFreeBook
import app.reader.model.PaginatedResult

internal object RecommendRepositoryGetLimitedFreeBooks1 : Function1<PaginationModel<LimitedFreeBookModel>, PaginatedResult<LimitedFreeBook>> {

    override fun invoke(it: PaginationModel<LimitedFreeBookModel>) = PaginatedResult(
        it.items.map {
            // Arguments are positional. A missing cover or cover url becomes an empty string
            // rather than null.
            LimitedFreeBook(
                it.id,
                it.bookId,
                it.name,
                it.cover?.url ?: "",
                it.intro,
                it.status,
                it.wordCount,
                it.score,
                it.label,
                it.limitTime,
                it.price
            )
        },
        it.total,
        it.nextId,
        it.nextToken
    )
}
