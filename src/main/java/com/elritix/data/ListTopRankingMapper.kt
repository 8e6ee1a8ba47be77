/*
 * Converts each top-ranking model into a TopRanking, keeping its type and name and mapping every
 * book in its data through the shared mapper.
 */
package com.elritix.data

import app.reader.model.TopRanking
import com.elritix.data.network.model.TopRankingModel
import mapper.ActOperationMapper

/**
 * Mapping top rankings models to top rankings
 */
internal object ListTopRankingMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(it: List<TopRankingModel>) = it.map { value ->
        TopRanking(value.type, value.name, value.data.map { model -> ActOperationMapper.toRankBook(model) })
    }
}
