/*
 * Declares popup activity calls: a Flowable stream of PopupAct lists per topic type, plus setting
 * a listener, clearing, and running an ActOperation.
 */
package app.remote

import com.elritix.domain.model.ActOperation
import io.reactivex.Flowable
import app.reader.model.PopupAct

interface ActivityApi {
    fun rxPopupActs(topicType: Int): Flowable<List<PopupAct>>
    fun setActivityListener(listener: PopupAct)
    fun clearActivity()
    fun performOperation(operation: ActOperation)
}
