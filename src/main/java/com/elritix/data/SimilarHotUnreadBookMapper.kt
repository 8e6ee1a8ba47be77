/*
 * Presents the toRecentCollect extension as a function object that turns a RecentCollectModel into
 * a RecentCollect.
 */
package com.elritix.data

import app.reader.model.RecentCollect
import com.elritix.data.network.model.RecentCollectModel
import mapper.toRecentCollect

internal object SimilarHotUnreadBookMapper :
    (RecentCollectModel) -> RecentCollect {
    override fun invoke(p1: RecentCollectModel): RecentCollect {
        return p1.toRecentCollect()
    }
}
