/*
 * Adapts toVipInfo into a function value that turns a UserVipOwnerModel into the app's VipInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import mapper.toVipInfo
import app.reader.model.VipInfo

internal object VipOwnerMapper : (UserVipOwnerModel) -> VipInfo {
    override fun invoke(p1: UserVipOwnerModel): VipInfo {
        return p1.toVipInfo()
    }
}
