/*
 * Converts network cost-detail models to CostDetail objects one for one, in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.CostDetailModel
import app.reader.model.CostDetail

object ListCostBookDetailMapper :
    Function1<List<CostDetailModel>, List<CostDetail>> {
    override fun invoke(list: List<CostDetailModel>): List<CostDetail> =
        list.map {
            // A batch of 1 becomes true; any other value becomes false.
            CostDetail(it.id, it.bookId, it.chapterId, it.coin, it.premium, it.costTime, it.discountCoin, it.chapterTitle, it.batch == 1)
        }
}
