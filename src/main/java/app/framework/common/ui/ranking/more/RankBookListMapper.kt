package app.framework.common.ui.ranking.more

import app.reader.model.RankBook
import app.reader.model.RankBookListResponse
import result.Resource

/**
 * Maps a ranking list response requested by [RankingMoreViewModel] to a resource of books.
 */
internal class RankBookListMapper(private val viewModel: RankingMoreViewModel) :
    (RankBookListResponse) -> Resource<List<RankBook>> {
    override fun invoke(response: RankBookListResponse): Resource<List<RankBook>> {
        TODO()
    }

}
