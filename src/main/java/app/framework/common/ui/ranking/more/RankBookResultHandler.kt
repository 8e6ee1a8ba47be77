package app.framework.common.ui.ranking.more

import app.reader.model.RankBook
import result.Resource

/**
 * Handles the book list resource requested by [RankingMoreViewModel] with the given limit.
 */
internal class RankBookResultHandler(
    private val viewModel: RankingMoreViewModel,
    private val limit: Int
) : (Resource<List<RankBook>>) -> Unit {
    override fun invoke(result: Resource<List<RankBook>>) {
        TODO()
    }

}
