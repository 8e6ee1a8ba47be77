/*
 * Forwards each emitted count unchanged to the fragment's updateDeleteButtons.
 */
package app.framework.common.ui.library

class SubscribeFolderBookCount(private val receiver : LibraryFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.updateDeleteButtons(p1)
    }
}
