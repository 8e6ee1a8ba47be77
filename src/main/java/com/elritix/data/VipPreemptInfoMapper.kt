/*
 * Copies isPreempted, rank and day into VipPreemptInfo, the same three fields
 * VipPreemptInfoFallback takes from a cached model.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import model.VipPreemptInfo

internal object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {
    override fun invoke(p1: VipPreemptInfoModel): VipPreemptInfo {
        return VipPreemptInfo(
            isPreempted = p1.isPreempted,
            rank = p1.rank,
            day = p1.day
        )
    }
}
