/*
 * Function object that turns a BenefitsModel into a MissionInfo through the toMissionInfo mapper,
 * adding nothing else.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import app.reader.model.MissionInfo
import mapper.toMissionInfo

object ListBenefitsNewReuse1 :
    (BenefitsModel) -> MissionInfo {
    override fun invoke(model: BenefitsModel): MissionInfo {
        return model.toMissionInfo()
    }
}
