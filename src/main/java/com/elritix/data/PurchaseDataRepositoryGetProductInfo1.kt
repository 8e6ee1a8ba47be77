/*
 * Maps one server PurchaseProductModel to a domain PurchaseProduct by delegating to
 * ActOperationMapper. A single stateless INSTANCE is shared by all callers.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper

internal class PurchaseDataRepositoryGetProductInfo1 :
    Lambda<PurchaseProduct>(1), Function1<PurchaseProductModel, PurchaseProduct> {

    override fun invoke(it: PurchaseProductModel): PurchaseProduct {
        return ActOperationMapper.toPurchaseProduct(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetProductInfo1()
    }
}
