/*
 * Converts a hot-list RecommendModel into the app's Recommend model through the toRecommend
 * mapper.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import mapper.toRecommend
import app.reader.model.Recommend

internal object RecommendRepositoryGetBookHotList1 : Function1<RecommendModel, Recommend> {

    override fun invoke(it: RecommendModel) = it.toRecommend()
}
