/*
 * Turns one upstream item into a Single that fetches the user surplus, stores it through
 * FlowableRefreshBalanceSaver, and then emits the original item rather than the fetched model.
 * RefreshBalanceFlowableTransformer feeds items through it with flatMapSingle, so an item is
 * re-emitted only after its own fetch and save end.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class FlowableRefreshBalanceFunction(
    private val coreStore: ApiComponent
) : (Any) -> SingleSource<Any> {

    // a failed refresh falls back to the upstream item
    override fun invoke(t: Any): SingleSource<Any> {
        val balance = coreStore.network
            .api
            .fetchUserSurplus()
        val saver: (BalanceModel) -> Unit = FlowableRefreshBalanceSaver(coreStore)
        // An exception thrown by the saver becomes an error of this Single, so a failed database
        // write also ends in the fallback below.
        val saved = SingleDoOnSuccess(balance, Consumer<BalanceModel> { saver(it) })
        val mapped = SingleMap(saved, Function<BalanceModel, Any> { t })
        return SingleOnErrorReturn(mapped, Function<Throwable, Any> { t }, null)
    }
}
