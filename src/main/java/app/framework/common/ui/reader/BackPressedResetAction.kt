/*
 * Back-press handler that only asks the reader view model to reset.
 */
package app.framework.common.ui.reader

internal class BackPressedResetAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.bookReaderViewModel.reset()
    }

}
