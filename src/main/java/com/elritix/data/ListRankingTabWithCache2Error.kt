/*
 * Handles a failed rank-tab fetch: the error reaches the emitter only when the supplied tab list
 * has no tabs, and otherwise the stream simply completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter
/**
 * Action when server fetch rank tab error
 */
internal class ListRankingTabWithCache2Error(
    private val rankingTabList: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel?>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (rankingTabList.tabs.isEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
