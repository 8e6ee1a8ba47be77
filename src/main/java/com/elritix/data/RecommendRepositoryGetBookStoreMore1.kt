/*
 * Converts a store recommendation network model into a StoreRecommend through the toStoreRecommend
 * mapper.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.toStoreRecommend
import app.reader.model.StoreRecommend

internal object RecommendRepositoryGetBookStoreMore1 : Function1<StoreRecommendModel, StoreRecommend> {

    override fun invoke(it: StoreRecommendModel) = it.toStoreRecommend()
}
