/*
 * Maps each card of a FuelPackageCardModel, in order, to a FuelPackageCard with id, name, amount,
 * price, desc and status, and wraps the cards in a FuelPackageCardList.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import domain.FuelPackageCard
import domain.FuelPackageCardList

object GetFuelPackageCards1 :
    (FuelPackageCardModel) -> FuelPackageCardList {
    override fun invoke(model: FuelPackageCardModel): FuelPackageCardList {
        return FuelPackageCardList(model.cards.map {
            FuelPackageCard(it.id,
                it.name,
                it.amount,
                it.price,
                it.desc,
                it.status)
        })
    }
}
