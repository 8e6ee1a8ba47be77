/*
 * Builds a TopicRecommend that keeps the response title and maps each item, in order, to a
 * StoreRecommend via toStoreRecommend.
 */
package com.elritix.data

import com.elritix.data.network.model.TopicRecommendModel
import mapper.toStoreRecommend
import app.reader.model.TopicRecommend

internal object RecommendRepositoryGetTopicRecommend1 : Function1<TopicRecommendModel, TopicRecommend> {

    override fun invoke(it: TopicRecommendModel) = TopicRecommend(
        it.title,
        it.items.map { item ->
            item.toStoreRecommend()
        }
    )
}
