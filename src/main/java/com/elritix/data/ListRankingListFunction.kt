package com.elritix.data

import app.reader.model.RankBook
import com.elritix.data.network.model.RankBookModel
import mapper.ActOperationMapper

/**
 * Mapping rank book list model to rank book list
 */
internal object ListRankingListFunction : (List<RankBookModel>) -> List<RankBook> {
    /**
     * Maps element by element and keeps order; an empty list yields an empty list.
     */
    override fun invoke(it: List<RankBookModel>) =
        it.map { i -> ActOperationMapper.toRankBook(i) }
}
