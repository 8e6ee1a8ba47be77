package com.elritix.data

import io.reactivex.internal.operators.single.j_2
import java.util.concurrent.Callable

class BookEndRelationCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Any> {

    /**
     * Always goes to the network. No local cache is consulted for this relation.
     */
    override fun call(): Any {
        val response = androidx.fragment.app.m_2.g(
            repository.sources.network.bookApi.getBookEndRelation(bookId)
        )
        return j_2(response, bookEndRelationMapper)
    }
}
