/*
 * Shows a book report dialog on the more dialog's parent fragment manager, sends the selected
 * report type to ReportTypeHandler, and then toggles the reader UI.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.BookReportDialog

internal class ReportIssueAction(
    private val moreDialog: ReaderMoreDialog,
    private val fragment: ReaderFragment
) : () -> Unit {

    override fun invoke() {
        BookReportDialog.BookReportFactory.newInstance(true).also { bookReportDialog ->
            bookReportDialog.onTypeSelected = ReportTypeHandler(fragment)
            bookReportDialog.D(moreDialog.parentFragmentManager, null)
        }
        fragment.toggleReadUi()
    }
}
