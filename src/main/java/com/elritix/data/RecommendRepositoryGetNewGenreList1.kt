/*
 * Converts a paginated search-book response to a PaginatedResult. It hands the page and a deferred
 * item mapper, RecommendRepositoryGetNewGenreList11, to ToastAndModelHelpers.toPaginatedResult.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.reader.model.PaginatedResult
import app.reader.model.SearchBook

internal object RecommendRepositoryGetNewGenreList1 : Function1<PaginationModel<SearchBookModel>, PaginatedResult<SearchBook>> {

    override fun invoke(it: PaginationModel<SearchBookModel>) = ToastAndModelHelpers.toPaginatedResult(it, RecommendRepositoryGetNewGenreList11(it))
}
