/*
 * Converts the server's ranking tabs, with the ranks each one offers, into domain tabs;
 * toRankingTabs maps a whole list, and each tab maps its own ranks.
 */
package mapper

import com.elritix.data.network.model.RankingSelectModel
import com.elritix.data.network.model.RankingTabModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab

/**
 * The arguments are passed by position, so their order must match RankingSelect's constructor.
 */
fun RankingSelectModel.toRankingSelect(): RankingSelect =
    RankingSelect(dataType, rankId, rankTitle, iconUrl, iconUrlActive, rankType)

fun RankingTabModel.toRankingTab(): RankingTab = RankingTab(
    iconUrl,
    iconUrlActive,
    rankingSelectList.map { it.toRankingSelect() },
    rankTypeId,
    rankTypeTitle,
    rankGroupId,
    rankGroupTitle
)

fun List<RankingTabModel>.toRankingTabs(): List<RankingTab> = map { it.toRankingTab() }
