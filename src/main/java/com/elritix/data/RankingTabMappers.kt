package com.elritix.data

import com.elritix.data.network.model.RankingSelectModel
import com.elritix.data.network.model.RankingTabModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab

internal fun List<RankingTabModel>.toRankingTabs(): List<RankingTab> = map {
    RankingTab(
        it.iconUrl, it.iconUrlActive, it.rankingSelectList.map { select -> select.toRankingSelect() },
        it.rankTypeId, it.rankTypeTitle, it.rankGroupId, it.rankGroupTitle
    )
}

internal fun RankingSelectModel.toRankingSelect(): RankingSelect =
    RankingSelect(dataType, rankId, rankTitle, iconUrl, iconUrlActive, rankType)
