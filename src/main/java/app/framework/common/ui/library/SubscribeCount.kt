package app.framework.common.ui.library

class SubscribeCount(private val receiver : LibraryFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Every emitted selection count, including zero, goes to updateDeleteButtons.
        receiver.updateDeleteButtons(p1)
    }
}
