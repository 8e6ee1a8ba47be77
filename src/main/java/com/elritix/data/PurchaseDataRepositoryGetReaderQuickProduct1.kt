/*
 * Maps the single quick-purchase product offered in the reader from its server model to a domain
 * PurchaseProduct through ActOperationMapper. One shared stateless INSTANCE serves all calls.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper

internal class PurchaseDataRepositoryGetReaderQuickProduct1 :
    Lambda<PurchaseProduct>(1), Function1<PurchaseProductModel, PurchaseProduct> {

    override fun invoke(it: PurchaseProductModel): PurchaseProduct {
        return ActOperationMapper.toPurchaseProduct(it)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetReaderQuickProduct1()
    }
}
