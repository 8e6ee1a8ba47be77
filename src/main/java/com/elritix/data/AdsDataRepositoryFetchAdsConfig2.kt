package com.elritix.data

import group.deny.ad.core.AdsDataRepository
import kotlin.jvm.internal.Lambda
import model.AdsConfig

/**
 * Consumes a fetched AdsConfig for its side effect and returns nothing.
 */
internal class AdsDataRepositoryFetchAdsConfig2(
  repository: AdsDataRepository,
  private val oldUserId: Int
) : Lambda<Unit>(1),
  Function1<AdsConfig, Unit> {
  override fun invoke(config: AdsConfig) {
    // The current time read here is not stored.
    System.currentTimeMillis()
    // The repository is not kept, so this always ends in a null reference
    throw NullPointerException()
  }
}
