/*
 * Converts network cost-book models to CostBook objects, one per input and in the same order; an
 * empty list gives an empty list.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.data.network.model.CostBookModel
import app.reader.model.CostBook

object ListCostBooksMapper :
    Function1<List<CostBookModel>, List<CostBook>> {
    /**
     * Fields are passed by position, so their order must match the CostBook constructor's
     * parameters.
     */
    override fun invoke(list: List<CostBookModel>): List<CostBook> = list.map {
        // A null cover stays null; any other cover is passed through ToastAndModelHelpers.toCoverInfo.
        CostBook(it.id, it.name, it.author, it.description, it.status, it.wordCount, it.lastChapterTitle, it.cover?.let { cover -> ToastAndModelHelpers.toCoverInfo(cover) }, it.lastUpdateTime, it.isSerial, it.subscribeTime, it.entireSubscribe, it.costNum, it.coins, it.vouchers, it.type)
    }
}
