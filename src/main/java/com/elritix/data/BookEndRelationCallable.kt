/*
 * Builds a Single for one book from the api's fetchEndRelation, passed through
 * SingleErrorResolver, and SingleMap then transforms its success value with bookEndRelationMapper.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.internal.operators.single.SingleMap
import java.util.concurrent.Callable

class BookEndRelationCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Any> {

    override fun call(): Any {
        val response = (
            repository.sources.network.api.fetchEndRelation(bookId)
        ).compose(SingleErrorResolver())
        return SingleMap(response, bookEndRelationMapper)
    }
}
