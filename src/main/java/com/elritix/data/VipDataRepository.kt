/*
 * Fetches the VIP daily reward through the API component's network client, maps it to
 * VipDailyReward, and passes the mapped Single through ExceptionTransform's scheduler wrapper.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import app.reader.model.VipDailyReward

class VipDataRepository(val component: ApiComponent) {

    fun getVipDailyRewards(): Single<VipDailyReward> =
        ExceptionTransform.applySchedulers(
            component.network
                .api
                .pickDailyPremium()
                .map(VipDailyRewardsMapper)
        )
}
