/*
 * Converts a whole list of network recommend models into app StoreRecommend objects with
 * toStoreRecommend, keeping their order and applying no shuffling.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.reader.model.StoreRecommend
import mapper.toStoreRecommend

internal class StoreRecommendMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(recommend: List<StoreRecommendModel>): List<StoreRecommend> {
        return recommend.map {
            it.toStoreRecommend()
        }
    }
}
