/*
 * Holds one ranking tab: icon URLs, its RankingSelect entries, and type and group ids with titles,
 * all Serializable.
 */
package com.elritix.domain.model

import java.io.Serializable

/**
 * Ranking Data.
 */
data class RankingTab(

    val iconUrl: String,

    val iconUrlActive: String,

    val rankingSelectList: List<RankingSelect>,

    val rankTypeId: Int,

    val rankTypeTitle: String,

    val rankGroupId: Int,

    val rankGroupTitle: String

) : Serializable {

    /**
     * Builds a tab with no group: rankGroupId becomes 0 and rankGroupTitle an empty title.
     */
    constructor(
        iconUrl: String,
        iconUrlActive: String,
        rankingSelectList: List<RankingSelect>,
        rankTypeId: Int,
        rankTypeTitle: String
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
