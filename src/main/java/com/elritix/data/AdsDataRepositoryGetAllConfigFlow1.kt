/*
 * Converts a list of stored ad config entities into AdConfig models, each through
 * AdConfigMapper.toUIModel, keeping their order.
 */
package com.elritix.data

import androidx.sqlite.db.framework.AdConfigMapper
import entity.AdsConfigEntity
import kotlin.jvm.internal.Lambda
import app.reader.model.AdConfig

internal object AdsDataRepositoryGetAllConfigFlow1 : Lambda<List<AdConfig>>(1),
    Function1<List<AdsConfigEntity>, List<AdConfig>> {
    override fun invoke(it: List<AdsConfigEntity>): List<AdConfig> {
        // An empty list maps to an empty list.
        return it.map { entity ->
            AdConfigMapper.toUIModel(entity)
        }
    }
}
