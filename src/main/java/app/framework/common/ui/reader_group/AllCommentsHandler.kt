package app.framework.common.ui.reader_group

import entity.Comment
import app.reader.model.PaginatedResult
import result.Resource
import result.ResourceState

class AllCommentsHandler(
    private val model: BookReaderViewModel,
) : (PaginatedResult<Comment>) -> Unit {

    /**
     * Only the page total is published, wrapped as Success; the comments themselves are not used.
     */
    override fun invoke(page: PaginatedResult<Comment>) {
        model.batchSizeSubject.onNext(Resource(ResourceState.Success, page.total))
    }
}
