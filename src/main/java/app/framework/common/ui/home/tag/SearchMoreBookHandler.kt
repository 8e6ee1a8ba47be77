package app.framework.common.ui.home.tag

import app.reader.model.Book
import app.reader.model.PaginatedResult
import result.Resource

/**
 * Takes the resource of a further page: a page that has a next one moves [TagBookListViewModel.offset]
 * to it (a failed page keeps the offset, so the same page is asked for again), and the resource
 * goes to moreBooksState.
 */
class SearchMoreBookHandler(private val model: TagBookListViewModel) : (Any?) -> Unit {
    override fun invoke(resource: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = resource as Resource<PaginatedResult<Book>>
        result.data?.nextPage?.takeIf { page -> page >= 0 }?.let { page -> model.offset = page }
        model.moreBooksState.onNext(result)
    }
}
