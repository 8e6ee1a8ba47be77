/*
 * Handles a failed rank-tab fetch by forwarding the error only when the supplied tab list is null
 * or empty; if any tabs are present, it completes the stream instead.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter
/**
 * Action when server fetch rank tab error
 */
internal class ListRankingTabWithCacheError(
    private val rankingTabList: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (rankingTabList.tabs.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
