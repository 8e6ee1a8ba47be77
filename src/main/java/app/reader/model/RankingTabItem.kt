package app.reader.model

import com.elritix.domain.model.RankingTab

/**
 * The ranking tabs of a section, as ListRankingTabWithCacheMapper hands them to the ranking screen.
 */
class RankingTabItem(val tabs: List<RankingTab>)
