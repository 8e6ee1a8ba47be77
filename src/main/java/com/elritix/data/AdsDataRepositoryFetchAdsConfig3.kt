/*
 * Converts a fetched ads config model into AdsConfig by delegating to
 * ActOperationMapper.toUIModel, packaged as a one-argument mapping function.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigModel as AdsConfigsModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import model.AdsConfig

internal object AdsDataRepositoryFetchAdsConfig3 : Lambda<AdsConfig>(1),
  Function1<AdsConfigsModel, AdsConfig> {
  override fun invoke(it: AdsConfigsModel): AdsConfig = ActOperationMapper.toUIModel(it)
}
