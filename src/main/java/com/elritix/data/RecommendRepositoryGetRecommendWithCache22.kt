/*
 * Maps a Recommend2Model to the app's RecommendSecond model through the toRecommendSecond mapper.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import mapper.toRecommendSecond
import app.reader.model.RecommendSecond

internal object RecommendRepositoryGetRecommendWithCache22 : Function1<Recommend2Model, RecommendSecond> {

    override fun invoke(it: Recommend2Model) = it.toRecommendSecond()
}
