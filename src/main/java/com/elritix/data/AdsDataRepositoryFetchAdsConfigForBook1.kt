/*
 * Packages ActOperationMapper.toUIModel as a single-argument function that maps a fetched ads
 * config model, under its AdsConfigsModel alias, to AdsConfig.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigModel as AdsConfigsModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import model.AdsConfig

internal object AdsDataRepositoryFetchAdsConfigForBook1 : Lambda<AdsConfig>(1),
  Function1<AdsConfigsModel, AdsConfig> {
  override fun invoke(it: AdsConfigsModel): AdsConfig = ActOperationMapper.toUIModel(it)
}
