/*
 * Predicate that is true only when the recommendation contains at least one book.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
internal object RecommendRepositoryInitBookshelf1 : Function1<RecommendModel, Boolean> {

    override fun invoke(it: RecommendModel) = it.books.isNotEmpty()
}
