/*
 * Maps premium models to PremiumDetail objects in order by applying the toPremiumDetail extension
 * to each element.
 */
package com.elritix.data

import com.elritix.data.network.model.PremiumModel
import mapper.toPremiumDetail
import app.reader.model.PremiumDetail

object OldPremiumLogMapper : Function1<List<PremiumModel>, List<PremiumDetail>> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> = list.map { it.toPremiumDetail() }
}
