package com.elritix.data

import com.elritix.data.network.model.RechargeSuccessModel
import kotlin.jvm.internal.Lambda

/** Marks the Huawei order for [sku] as completed; the channel falls back to "huawei". */
internal class PurchaseDataRepositoryCompleteHuaWei2(
    private val repository: PurchaseDataRepository,
    private val sku: String,
    private val huaweiChannel: String?
) : Lambda<Unit>(1), Function1<RechargeSuccessModel, Unit> {

    override fun invoke(model: RechargeSuccessModel) {
        // The pending balance refresh is cancelled before the order is marked complete.
        repository.coreStore.cancelBalanceRefresh()
        val database = repository.coreStore.database
        val channel = huaweiChannel
        // Only null falls back to "huawei". Any given channel is passed on unchanged.
        database.completeOrder(sku, channel ?: "huawei")
    }
}
