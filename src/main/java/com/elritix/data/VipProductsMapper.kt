/*
 * Keeps only the recharges list of the VIP detail model and converts each entry with
 * toUserVipProduct, preserving order; no recharges gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import mapper.toUserVipProduct
import app.reader.model.UserVipProduct

internal object VipProductsMapper : (UserVIPInfoDetailModel) -> List<UserVipProduct> {
    override fun invoke(p1: UserVIPInfoDetailModel): List<UserVipProduct> {
        return p1.recharges.map(UserVIPRechargeModel::toUserVipProduct)
    }
}
