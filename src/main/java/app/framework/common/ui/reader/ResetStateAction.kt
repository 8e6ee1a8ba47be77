/*
 * Shows the loading state first, then resets the book reader view model.
 */
package app.framework.common.ui.reader

internal class ResetStateAction(private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        fragment.mStateHelper.showLoading()
        fragment.bookReaderViewModel.reset()
    }
}
