package com.elritix.data

import group.deny.ad.core.network.AdsConfigsModel
import kotlin.jvm.internal.Lambda
import mapper.ActOperationMapper
import entity.AdsConfigEntity as AdsConfig

internal object AdsDataRepositoryFetchAdsConfigForBook1 : Lambda<AdsConfig>(1),
  Function1<AdsConfigsModel, AdsConfig> {
  /**
   * The book-level config uses the same ActOperationMapper.toUIModel conversion.
   */
  override fun invoke(it: AdsConfigsModel): AdsConfig = ActOperationMapper.toUIModel(it)
}
