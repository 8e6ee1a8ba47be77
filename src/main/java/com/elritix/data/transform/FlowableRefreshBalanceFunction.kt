package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import jd.x_2
import nd.g_2
import nd.i_2

internal class FlowableRefreshBalanceFunction(
    private val coreStore: ApiComponent
) : (Any) -> x_2<Any> {

    // a failed refresh falls back to the upstream item
    override fun invoke(t: Any): x_2<Any> {
        val balance = coreStore.network
            .balanceService
            .getBalance()
        val saver: (BalanceModel) -> Unit = FlowableRefreshBalanceSaver(coreStore)
        // The saver sees each fetched model before it is replaced by t.
        val saved = d_2(balance, g_2<BalanceModel> { saver(it) })
        // The fetched balance is discarded; subscribers receive the original upstream item.
        val mapped = j_2(saved, i_2<BalanceModel, Any> { t })
        return SingleOnErrorReturn(mapped, i_2<Throwable, Any> { t }, null)
    }
}
