/*
 * Wraps a page of books as Success, but turns an empty page into Loading with null data, for
 * requestMoreRecommends.
 */
package app.framework.common.ui.home.channel

import app.reader.model.Book
import result.Resource
import result.ResourceState

internal object RecommendRequestMapper : (List<Book>) -> Resource<List<Book>> {
    override fun invoke(it: List<Book>): Resource<List<Book>> = when {
        it.isEmpty() -> Resource(ResourceState.Loading, null)
        else -> Resource(ResourceState.Success, it)
    }
}
