/*
 * Maps network batch-subscribe models to BatchSubscribeDetail objects in input order, copying
 * bookId, chapterId, coin and status.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeDetailModel
import app.reader.model.BatchSubscribeDetail

object ListBatchSubscribeDetailMapper :
    Function1<List<BatchSubscribeDetailModel>, List<BatchSubscribeDetail>> {
    override fun invoke(it: List<BatchSubscribeDetailModel>): List<BatchSubscribeDetail> =
        it.map { BatchSubscribeDetail(it.bookId, it.chapterId, it.coin, it.status) }
}
