package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import jd.x_2
import nd.g_2
import nd.i_2

internal class ObservableRefreshBalanceFunction(
    private val coreStore: ApiComponent
) : (Any) -> x_2<Any> {

    override fun invoke(t: Any): x_2<Any> {
        val balance = coreStore
            .network
            .balanceService
            .getBalance()
        val saver: (BalanceModel) -> Unit = ObservableRefreshBalanceSaver(coreStore)
        val saved = d_2(balance, g_2<BalanceModel> { saver(it) })
        val mapped = j_2(saved, i_2<BalanceModel, Any> { t })
        // SwitchFunction kind 0 returns t for any error, so a failed refresh passes the upstream
        // item through.
        return SingleOnErrorReturn(mapped, SwitchFunction<Any>(t, 0), null)
    }

    companion object {
        @JvmStatic
        fun returnOriginalOnError(originalValue: Any?, error: Throwable): Any? {
            return originalValue
        }
    }
}
