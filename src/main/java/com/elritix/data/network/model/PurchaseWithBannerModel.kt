/*
 * Pairs a product list with an optional banner, null when the reply has none.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PurchaseWithBannerModel(
    @Json(name = "products")
    val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner")
    val banner: BannerModel? = null
)
