package app.framework.common.ui.home.tag

import app.reader.model.Book
import app.reader.model.PaginatedResult
import result.Resource
import result.ResourceState

/**
 * Turns a further page of the tag's books into its resource: Complete when the page is empty or
 * has no next page (a missing or negative nextPage), else Success.
 */
object SearchMoreBookMapper : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val result = page as PaginatedResult<Book>
        return if (result.items.isEmpty() || (result.nextPage ?: -1) < 0) Resource(ResourceState.Complete, result)
        else Resource(ResourceState.Success, result)
    }
}
