package com.elritix.data

import com.elritix.data.network.model.BookModel
import data.PageResult
import functional.Function1

internal class RecommendRepositoryInitReadLogJob3(
    private val repository: RecommendDataRepository
) : Function1<List<Int>, PageResult<out List<BookModel>>> {

    /**
     * Fetches full records for all ids in a single call.
     */
    override fun invoke(it: List<Int>) = repository.sources.network.fetchBooks(it.toIntArray())
}
