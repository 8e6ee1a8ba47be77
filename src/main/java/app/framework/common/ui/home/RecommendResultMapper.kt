/*
 * Wraps a like-list batch as Success, or as Loading with null data when the batch is empty,
 * meaning no more books came.
 */
package app.framework.common.ui.home

import app.reader.model.Book
import result.Resource
import result.ResourceState

internal object RecommendResultMapper : (List<Book>) -> Resource<List<Book>> {
    override fun invoke(it: List<Book>): Resource<List<Book>> {
        return if (it.isEmpty()) {
            Resource(ResourceState.Loading, null)
        } else {
            Resource(ResourceState.Success, it)
        }
    }
}
