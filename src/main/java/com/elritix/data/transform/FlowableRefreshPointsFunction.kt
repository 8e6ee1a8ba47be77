package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import jd.x_2
import nd.g_2
import nd.i_2

internal class FlowableRefreshPointsFunction(
    private val store: ApiComponent
) : (Any) -> x_2<Any> {

    // a failed refresh falls back to the upstream item
    override fun invoke(t: Any): x_2<Any> {
        val points = store.network.balanceService
            .getPoints()
        val saver: (UserVipOwnerModel) -> Unit = FlowableRefreshPointsSaver(store)
        // The fetched owner model is saved before being swapped for t.
        val saved = d_2(points, g_2<UserVipOwnerModel> { saver(it) })
        // The points result is only persisted; downstream still receives the original t.
        val mapped = j_2(saved, i_2<UserVipOwnerModel, Any> { t })
        return SingleOnErrorReturn(mapped, i_2<Throwable, Any> { t }, null)
    }
}
