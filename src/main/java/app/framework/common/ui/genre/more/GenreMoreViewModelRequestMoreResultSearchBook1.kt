/*
 * Maps a loaded page to a Resource: a negative nextPage gives Complete with null data, and
 * anything else gives Success carrying the page. A zero total is not mapped to Empty.
 */
package app.framework.common.ui.genre.more

import app.reader.model.Book
import app.reader.model.PaginatedResult
import result.Resource
import result.ResourceState

private object GenreMoreViewModelRequestMoreResultSearchBook1
    : Function1<PaginatedResult<Book>, Resource<PaginatedResult<Book>>> {
    override fun invoke(
        it: PaginatedResult<Book>
    ): Resource<PaginatedResult<Book>> =
        when {
            it.nextPage?.let { id -> id < 0 } == true -> Resource(ResourceState.Complete, null)
            else -> Resource(ResourceState.Success, it)
        }
}
