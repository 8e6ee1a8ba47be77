/*
 * Extracts the id of every recommended book, in list order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
internal object RecommendRepositoryInitReadLogJob2 : Function1<RecommendModel, List<Int>> {

    override fun invoke(it: RecommendModel) = it.books.map { it.id }
}
