/*
 * Splits MissionDailyModel entries into a daily list and a once list, both empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BenefitsModel(
    @Json(name = "daily_list")
    val dailyList: List<MissionDailyModel> = emptyList(),
    @Json(name = "once_list")
    val onceList: List<MissionDailyModel> = emptyList()
)
