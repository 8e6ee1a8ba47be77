/*
 * Turns one upstream item into a Single that fetches the user surplus, saves it through
 * ObservableRefreshBalanceSaver and emits the original item. The path matches the flowable
 * variant, but its error fallback goes through SwitchFunction with kind 0, which ends in
 * returnOriginalOnError below.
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

internal class ObservableRefreshBalanceFunction(
    private val coreStore: ApiComponent
) : (Any) -> SingleSource<Any> {

    override fun invoke(t: Any): SingleSource<Any> {
        val balance = coreStore
            .network
            .api
            .fetchUserSurplus()
        val saver: (BalanceModel) -> Unit = ObservableRefreshBalanceSaver(coreStore)
        val saved = SingleDoOnSuccess(balance, Consumer<BalanceModel> { saver(it) })
        val mapped = SingleMap(saved, Function<BalanceModel, Any> { t })
        // Kind 0 makes SwitchFunction hand t and the error to returnOriginalOnError, so any error,
        // including one thrown while saving, yields t.
        return SingleOnErrorReturn(mapped, SwitchFunction<Any>(t, 0), null)
    }

    companion object {
        @JvmStatic
        fun returnOriginalOnError(originalValue: Any?, error: Throwable): Any? {
            return originalValue
        }
    }
}
