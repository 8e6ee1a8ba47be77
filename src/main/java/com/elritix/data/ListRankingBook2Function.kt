/*
 * Converts a network ranking book list model into a response by handing it to the shared mapper;
 * it can be passed wherever such a function is expected.
 */
package com.elritix.data

import app.reader.model.RankBookListResponse
import com.elritix.data.network.model.RankingBookListModel
import mapper.ActOperationMapper

/**
 * Mapping rank book model to response
 */
internal object ListRankingBook2Function : (RankingBookListModel) -> RankBookListResponse {
    override fun invoke(it: RankingBookListModel) =
        ActOperationMapper.toRankBookListResponse(it)
}
