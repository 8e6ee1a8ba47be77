/*
 * Converts a list of purchase product network models into PurchaseProduct objects in the same
 * order; an empty list yields an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

private object PurchaseProductListMapper : Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {
    override fun invoke(p1: List<PurchaseProductModel>): List<PurchaseProduct> {
        return p1.map { it.toPurchaseProduct() }
    }
}
