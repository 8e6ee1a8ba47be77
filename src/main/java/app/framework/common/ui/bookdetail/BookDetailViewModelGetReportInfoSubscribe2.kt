package app.framework.common.ui.bookdetail

import result.Resource
import result.ResourceState
/**
 * Maps the failure into an Error with its code and desc. The data is null.
 */
class BookDetailViewModelGetReportInfoSubscribe2(private val model: BookDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        val code = androidx.core.splashscreen.b_2.i(p1, "it", p1)
        val desc = androidx.activity.j_2.c(p1, "desc")
        model.reportInfoSubject.onNext(Resource(ResourceState.Error(code, desc), null))
    }
}
