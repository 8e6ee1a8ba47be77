/*
 * Forwards each popup act it receives to the view model's BehaviorSubject, which keeps the latest
 * one for subscribers.
 */
package app.framework.common.ui.discover

import app.reader.model.PopupAct

internal class PopupActSubjectConsumer(
    private val viewModel: PopupActViewModel
) : (PopupAct) -> Unit {
    override fun invoke(popupAct: PopupAct) {
        viewModel.popupActSubject.onNext(popupAct)
    }
}
