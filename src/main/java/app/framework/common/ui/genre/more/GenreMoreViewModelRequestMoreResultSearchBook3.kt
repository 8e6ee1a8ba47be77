/*
 * Publishes a load-more result to the view model's moreResultState, then sets its offset to the
 * page's nextPage, or 0 when the Resource has no data.
 */
package app.framework.common.ui.genre.more

import app.reader.model.Book
import app.reader.model.PaginatedResult
import result.Resource

private class GenreMoreViewModelRequestMoreResultSearchBook3(
    private val model: GenreMoreViewModel,
) : Function1<Resource<PaginatedResult<Book>>, Unit> {
    override fun invoke(
        it: Resource<PaginatedResult<Book>>
    ) {
        model.moreResultState.onNext(it)
        model.offset = it.data?.nextPage ?: 0
    }
}
