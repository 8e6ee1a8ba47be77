/*
 * Copies id, name, amount and desc from a FuelPackageModel into a domain FuelPackage, without
 * converting any value.
 */
package com.elritix.data

import com.elritix.data.network.model.FuelPackageModel
import domain.FuelPackage

object GetFuelPackage1 :
    (FuelPackageModel) -> FuelPackage {
    override fun invoke(model: FuelPackageModel): FuelPackage {
        return FuelPackage(
            model.id,
            model.name,
            model.amount,
            model.desc
        )
    }
}
