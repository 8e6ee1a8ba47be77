/*
 * Maps each purchase-detail network model to a PurchaseDetail in input order, copying the fee,
 * coin, premium, modify, product, channel and currency fields.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseDetailModel
import app.reader.model.PurchaseDetail

object ListPurchaseDetailMapper :
    Function1<List<PurchaseDetailModel>, List<PurchaseDetail>> {
    override fun invoke(list: List<PurchaseDetailModel>): List<PurchaseDetail> {
        return list.map { PurchaseDetail(it.orderFee, it.orderCoin, it.orderPremium, it.orderModify, it.productName, it.channelName, it.currencyCode) }
    }
}
