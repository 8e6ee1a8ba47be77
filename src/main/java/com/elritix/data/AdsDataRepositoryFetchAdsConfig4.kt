package com.elritix.data

import group.deny.ad.core.AdsDataRepository
import kotlin.jvm.internal.Lambda
import model.AdsConfig

/**
 * Consumes a fetched AdsConfig for its side effect and returns nothing.
 */
internal class AdsDataRepositoryFetchAdsConfig4 constructor(
  repository: AdsDataRepository
) : Lambda<Unit>(1),
  Function1<AdsConfig, Unit> {
  override fun invoke(config: AdsConfig) {
    System.currentTimeMillis()
    // The repository is not kept, so this always ends in a null reference
    throw NullPointerException()
  }
}
