package com.elritix.domain.model

import java.io.Serializable

/**
 * Ranking Select Data
 */
data class RankingSelect(

    val dataType: Int,

    val rankId: Int,

    val rankTitle: String,

    val iconUrl: String,

    val iconUrlActive: String,

    val rankType: String
) : Serializable
