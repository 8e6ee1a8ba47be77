package com.elritix.data

import com.elritix.data.network.model.RecentCollectModel
import mapper.ModelMapper
import app.reader.model.RecentCollect

internal object GetShelfRecentCollectBookMapper : (RecentCollectModel) -> RecentCollect {

    /**
     * Hands the whole conversion to ModelMapper.toRecentCollect.
     */
    override fun invoke(it: RecentCollectModel): RecentCollect {
        return ModelMapper.toRecentCollect(it)
    }
}
