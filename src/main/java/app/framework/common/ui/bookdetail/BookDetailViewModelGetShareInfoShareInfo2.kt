/*
 * Failure half of getShareInfo: the throwable's client error code and description become an Error
 * resource without data, emitted on shareInfoSubject.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.asClientError
import result.Resource
import result.ResourceState
class BookDetailViewModelGetShareInfoShareInfo2(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val code = p1.asClientError().code
        val desc = p1.asClientError().desc
        model.shareInfoSubject.onNext(Resource(ResourceState.Error(code, desc), null))
    }
}
