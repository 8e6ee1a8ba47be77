/*
 * Converts one network recommend model into the app's StoreRecommend through the shared
 * toStoreRecommend mapping, with no other changes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.reader.model.StoreRecommend
import mapper.toStoreRecommend

internal class RefreshRecommendMapper : (StoreRecommendModel) -> StoreRecommend {
    override fun invoke(recommend: StoreRecommendModel): StoreRecommend {
        return recommend.toStoreRecommend()
    }
}
