/*
 * Success half of getReportInfo: wraps the fetched infringement report list in a Success resource
 * and emits it on reportInfoSubject.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.TortBookInfo
import result.Resource
import result.ResourceState
class BookDetailViewModelGetReportInfoSubscribe1(private val model: BookDetailViewModel) : (List<TortBookInfo>) -> Unit {
    override fun invoke(p1: List<TortBookInfo>) {
        model.reportInfoSubject.onNext(Resource(ResourceState.Success, p1))
    }
}
