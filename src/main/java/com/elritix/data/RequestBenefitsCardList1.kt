/*
 * Maps the available, used and expired card lists of a BenefitsCardListModel separately through
 * toBenefitsCardDisplay. It builds a BenefitsCardList from those three lists in the same order, so
 * each card stays in its original group.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import domain.BenefitsCardDisplay
import domain.BenefitsCardList
import mapper.toBenefitsCardDisplay

object RequestBenefitsCardList1 :
    (BenefitsCardListModel<BenefitsCardModel>) -> BenefitsCardList<BenefitsCardDisplay> {
    override fun invoke(model: BenefitsCardListModel<BenefitsCardModel>): BenefitsCardList<BenefitsCardDisplay> {
        return BenefitsCardList(model.available.map { it.toBenefitsCardDisplay() }, model.used.map { it.toBenefitsCardDisplay() },
            model.expired.map { it.toBenefitsCardDisplay() })
    }
}
