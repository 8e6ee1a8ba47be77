/*
 * Reads one ranking tab with its plain and active icons, its rank type and group ids and titles,
 * and the rank choices listed under it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * rankGroupId here and in RankBookModel come from the same key, rank_group_id.
 */
data class RankingTabModel(
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "icon_url_active")
    val iconUrlActive: String = "",
    @Json(name = "ranking_select_list")
    val rankingSelectList: List<RankingSelectModel> = emptyList(),
    @Json(name = "rank_type_id")
    val rankTypeId: Int = 0,
    @Json(name = "rank_type_title")
    val rankTypeTitle: String = "",
    @Json(name = "rank_group_id")
    val rankGroupId: Int = 0,
    @Json(name = "rank_group_title")
    val rankGroupTitle: String = ""
)
