package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Result of a daily check-in: a banner and/or recommended books to show with it.
 */
data class DialogRecommendModel(
    @Json(name = "banner")
    val banner: BannerModel? = null,
    @Json(name = "recommends")
    val recommends: RecommendModel? = null
)
