/*
 * Adapts the view model into a callback that publishes a menu list to userCenterMotionMenuSubject.
 */
package app.framework.common.ui.mine

import app.reader.model.MotionMenu

class MotionMenuFunction(private val viewModel: AccountCenterViewModel) :
    (List<MotionMenu>) -> Unit {
    override fun invoke(p1: List<MotionMenu>) {
        viewModel.userCenterMotionMenuSubject.onNext(p1)
    }
}
