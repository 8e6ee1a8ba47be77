/*
 * Builds an AdRewardInfo from an AdRewardModel by copying its id, name and reward.
 */
package com.elritix.data

import com.elritix.data.network.model.AdRewardModel
import kotlin.jvm.internal.Lambda
import app.reader.model.AdRewardInfo

internal object AdsDataRepositoryGetRewardByAd1 : Lambda<AdRewardInfo>(1),
    Function1<AdRewardModel, AdRewardInfo> {
    override fun invoke(result: AdRewardModel): AdRewardInfo {
        // The arguments are passed by name, so their order does not depend on the AdRewardInfo
        // constructor's parameter order.
        return AdRewardInfo(
            id = result.id,
            name = result.name,
            reward = result.reward
        )
    }
}
