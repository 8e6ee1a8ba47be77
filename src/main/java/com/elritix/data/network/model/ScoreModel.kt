package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ScoreModel(
    @Json(name = "is_score")
    val isScore: Boolean = false,
    /**
     * The scored book's id, under the name that score.post sends it as.
     */
    @Json(name = "score_target")
    val target: Int = 0,
    @Json(name = "time")
    val time: Long = 0L,
    @Json(name = "score_info")
    val scoreInfo: ScoreInfoModel = ScoreInfoModel()
)
