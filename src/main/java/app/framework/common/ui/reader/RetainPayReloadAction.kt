/*
 * Retry action after payment: it shows the loading state, then resets the reader view model.
 */
package app.framework.common.ui.reader

internal class RetainPayReloadAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            mStateHelper.showLoading()
            bookReaderViewModel.reset()
        }
    }

}
