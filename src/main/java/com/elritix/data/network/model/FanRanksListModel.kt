/*
 * BookRewardModel ranks, plus the user's own ranking and count, each 0 when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class FanRanksListModel(
    @Json(name = "ranks")
    val ranks: List<BookRewardModel> = emptyList(),
    @Json(name = "my_ranking")
    val myRanking: Int = 0,
    @Json(name = "my_num")
    val myNum: Int = 0
)
