/*
 * Turns one upstream item into a Single that fetches the VIP detail, stores it through
 * FlowableRefreshPointsSaver, and then emits the original item in place of the fetched model.
 * RefreshPointsTransformer applies it to items via flatMapSingle, so the stream's values pass
 * through while the stored VIP data is refreshed.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class FlowableRefreshPointsFunction(
    private val store: ApiComponent
) : (Any) -> SingleSource<Any> {

    // a failed refresh falls back to the upstream item
    override fun invoke(t: Any): SingleSource<Any> {
        val points = store.network.api
            .fetchVipDetail()
        val saver: (UserVipOwnerModel) -> Unit = FlowableRefreshPointsSaver(store)
        val saved = SingleDoOnSuccess(points, Consumer<UserVipOwnerModel> { saver(it) })
        // The fetched model is dropped here: for an upstream item x, downstream receives x both on
        // success and after the error fallback.
        val mapped = SingleMap(saved, Function<UserVipOwnerModel, Any> { t })
        return SingleOnErrorReturn(mapped, Function<Throwable, Any> { t }, null)
    }
}
