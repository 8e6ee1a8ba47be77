package com.elritix.data

import group.deny.ad.core.AdsDataRepository
import kotlin.jvm.internal.Lambda

internal class AdsDataRepositoryFetchAdsConfig5 constructor(
  repository: AdsDataRepository
) : Lambda<Unit>(1),
  Function1<Throwable, Unit> {
  /**
   * Handles an error from the config fetch and returns nothing.
   */
  override fun invoke(e: Throwable) {
    // The repository is not kept, so this always ends in a null reference
    throw NullPointerException()
  }
}
