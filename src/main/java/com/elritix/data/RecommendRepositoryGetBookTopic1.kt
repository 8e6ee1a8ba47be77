/*
 * Maps each book topic network model to a BookTopic via toBookTopic, keeping list order; empty
 * input yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.BookTopicModel
import mapper.toBookTopic
import app.reader.model.BookTopic

internal object RecommendRepositoryGetBookTopic1 : Function1<List<BookTopicModel>, List<BookTopic>> {

    override fun invoke(it: List<BookTopicModel>) = it.map { it.toBookTopic() }
}
