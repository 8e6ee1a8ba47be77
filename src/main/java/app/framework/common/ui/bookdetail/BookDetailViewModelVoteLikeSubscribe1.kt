/*
 * Handles a successful like response without inspecting the MessageResult itself; likeSubject
 * receives a Success resource that holds true.
 */
package app.framework.common.ui.bookdetail

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.Analytics
import app.reader.model.MessageResult
import result.Resource
import result.ResourceState
class BookDetailViewModelVoteLikeSubscribe1(private val model: BookDetailViewModel) : (MessageResult) -> Unit {

    override fun invoke(p1: MessageResult) {
        model.likeSubject.onNext(Resource(ResourceState.Success, true))
        val bookId = model.bookId.toString()
        val sensors: SensorsDataAPI = Analytics.sensorsApi
    }


}
