/*
 * Maps a list of new-book store models to StoreRecommend items via toStoreRecommend, preserving
 * order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.toStoreRecommend
import app.reader.model.StoreRecommend

internal object RecommendRepositoryGetNewBooks1 : Function1<List<StoreRecommendModel>, List<StoreRecommend>> {

    override fun invoke(it: List<StoreRecommendModel>) = it.map { it.toStoreRecommend() }
}
