/*
 * Handles a failed like: the error code comes from StaticHelpers.errorCode given the throwable,
 * and the description from asClientError. Both go out as an Error resource on likeSubject.
 */
package app.framework.common.ui.bookdetail

import result.Resource
import result.ResourceState
import app.framework.common.asClientError
class BookDetailViewModelVoteLikeSubscribe2(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val code = androidx.core.splashscreen.StaticHelpers.errorCode(p1, "it", p1)
        val desc = p1.asClientError().desc
        model.likeSubject.onNext(Resource(ResourceState.Error(code, desc), null))
    }
}
