/*
 * Maps a whole server product list to domain PurchaseProduct objects through ActOperationMapper,
 * using one shared stateless INSTANCE.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper

internal class PurchaseDataRepositoryGetProductList1 :
    Lambda<List<PurchaseProduct>>(1), Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {

    override fun invoke(list: List<PurchaseProductModel>): List<PurchaseProduct> {
        // The order is kept, and an empty input gives an empty list.
        return list.map { model -> ActOperationMapper.toPurchaseProduct(model) }
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetProductList1()
    }
}
