/*
 * Turns a fetched comment page into a Resource. A total of 0 gives Empty with null data, and any
 * other total gives Success carrying the page.
 */
package app.framework.common.ui.comment

import entity.Comment
import app.reader.model.PaginatedResult
import result.Resource
import result.ResourceState

internal object CommentPageMapper :
    Function1<PaginatedResult<Comment>, Resource<PaginatedResult<Comment>>> {
    override fun invoke(it: PaginatedResult<Comment>): Resource<PaginatedResult<Comment>> {
        return if (it.total == 0) {
            Resource(ResourceState.Empty, null)
        } else {
            Resource(ResourceState.Success, it)
        }
    }
}
