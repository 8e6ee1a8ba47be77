/*
 * Adapts toUserVipProductsAll into a function value that converts the whole VIP detail model into
 * UserVipProductsAll.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import mapper.toUserVipProductsAll
import app.reader.model.UserVipProductsAll

internal object VipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVipProductsAll {
    override fun invoke(p1: UserVIPInfoDetailModel): UserVipProductsAll {
        return p1.toUserVipProductsAll()
    }
}
