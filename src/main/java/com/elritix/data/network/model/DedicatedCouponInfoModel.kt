/*
 * Wraps a DedicatedDataModel under "data", and falls back to an empty one when it is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DedicatedCouponInfoModel(
    @Json(name = "data")
    val data: DedicatedDataModel = DedicatedDataModel()
)
