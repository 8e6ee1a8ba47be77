/*
 * Requests full book models for the given ids in one batch call, passing the ids to the API as an
 * int array.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.Single
internal class RecommendRepositoryInitReadLogJob3(
    private val repository: RecommendRepository
) : Function1<List<Int>, Single<out List<BookModel>>> {

    override fun invoke(it: List<Int>) = repository.sources.network.api.fetchBooksBatch(BookBatchModel(it.toIntArray()))
}
