package app.reader.model

/**
 * The title row above a ranking list: the tab title, then the option title (empty when the tab
 * has one option), then a type the callers pass as 4.
 */
data class RankingTitle(
    val title: String,
    val subtitle: String,
    val type: Int
)
