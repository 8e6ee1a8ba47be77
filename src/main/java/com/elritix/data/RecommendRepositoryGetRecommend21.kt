/*
 * Converts a Recommend2Model response into the app's RecommendSecond model via the
 * toRecommendSecond mapper.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import mapper.toRecommendSecond
import app.reader.model.RecommendSecond

internal object RecommendRepositoryGetRecommend21 : Function1<Recommend2Model, RecommendSecond> {

    override fun invoke(it: Recommend2Model) = it.toRecommendSecond()
}
