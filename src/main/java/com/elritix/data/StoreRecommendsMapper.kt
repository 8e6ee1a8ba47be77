/*
 * Converts each network recommendation with toStoreRecommend, keeping list order and size; an
 * empty input yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.toStoreRecommend
import app.reader.model.StoreRecommend

internal object StoreRecommendsMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(p1: List<StoreRecommendModel>): List<StoreRecommend> {
        return p1.map(StoreRecommendModel::toStoreRecommend)
    }
}
