/*
 * Success half of getShareInfo: wraps the fetched ShareInfo in a Success resource and emits it on
 * shareInfoSubject.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.ShareInfo
import result.Resource
import result.ResourceState
class BookDetailViewModelGetShareInfoShareInfo1(private val model: BookDetailViewModel) : (ShareInfo) -> Unit {
    override fun invoke(it: ShareInfo) {
        model.shareInfoSubject.onNext(Resource(ResourceState.Success, it))
    }
}
