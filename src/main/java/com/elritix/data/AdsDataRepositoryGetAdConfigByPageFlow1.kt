/*
 * Converts one stored AdsConfigEntity into an AdConfig through AdConfigMapper.toUIModel, packaged
 * as a one-argument mapping function.
 */
package com.elritix.data

import androidx.sqlite.db.framework.AdConfigMapper
import entity.AdsConfigEntity
import kotlin.jvm.internal.Lambda
import app.reader.model.AdConfig

internal object AdsDataRepositoryGetAdConfigByPageFlow1 : Lambda<AdConfig>(1),
    Function1<AdsConfigEntity, AdConfig> {
    override fun invoke(it: AdsConfigEntity): AdConfig {
        return AdConfigMapper.toUIModel(it)
    }
}
