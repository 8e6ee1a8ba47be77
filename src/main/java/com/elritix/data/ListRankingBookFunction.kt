/*
 * Does the same conversion as ListRankingBook2Function: the network ranking book list model goes
 * to the shared mapper, which builds the response.
 */
package com.elritix.data

import app.reader.model.RankBookListResponse
import com.elritix.data.network.model.RankingBookListModel
import mapper.ActOperationMapper

/**
 * Mapping rank book model to response
 */
internal object ListRankingBookFunction : (RankingBookListModel) -> RankBookListResponse {
    override fun invoke(it: RankingBookListModel) =
        ActOperationMapper.toRankBookListResponse(it)
}
