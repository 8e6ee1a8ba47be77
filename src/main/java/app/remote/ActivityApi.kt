package app.remote

import com.elritix.domain.model.ActOperation
import io.reactivex.internal.operators.flowable.FlowableMap
import app.reader.model.PopupAct

interface ActivityApi {
    fun getActivityFeed(type: Int): FlowableMap<*, *>
    /**
     * Registers a PopupAct; clearActivity and performOperation return nothing to observe.
     */
    fun setActivityListener(listener: PopupAct)
    fun clearActivity()
    fun performOperation(operation: ActOperation)
}
