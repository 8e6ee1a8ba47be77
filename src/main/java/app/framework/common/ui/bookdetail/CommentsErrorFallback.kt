package app.framework.common.ui.bookdetail

import app.reader.model.PaginatedResult
import entity.Comment
import io.reactivex.functions.Function

/**
 * The page that a failed comment request is replaced with: no comments, [total] as the count and
 * no next page, so the detail page shows an empty comment section instead of an error.
 */
class CommentsErrorFallback(private val total: Int) : Function<Throwable, PaginatedResult<Comment>> {
    override fun apply(t: Throwable): PaginatedResult<Comment> =
        PaginatedResult(EmptyCommentListFactory(), total, null, "")
}
