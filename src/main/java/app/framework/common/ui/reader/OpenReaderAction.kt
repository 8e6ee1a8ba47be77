/*
 * Starts a ReaderActivity for the same book from the more dialog's context, with source page
 * "reader", then toggles the reader UI.
 */
package app.framework.common.ui.reader

internal class OpenReaderAction(
    private val moreDialog: ReaderMoreDialog,
    private val fragment: ReaderFragment
) : () -> Unit {

    override fun invoke() {
        ReaderActivity.IntentLauncher.start(
            moreDialog.requireContext(),
            fragment.bookId,
            sourcePage = "reader"
        )
        fragment.toggleReadUi()
    }
}
