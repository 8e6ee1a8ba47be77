/*
 * Menu action that shows a report-type dialog unless the reader page view's endRelationBook flag
 * is set, so a chosen type reports the current chapter; the reader bars toggle in either case.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.reader.ReaderMoreDialog

class ReportAction(private val fragment: WelvaNoFragment, private val dialog: ReaderMoreDialog) :
    () -> Unit {
    override fun invoke() {
        fragment.apply {
            if (!binding!!.readerPageView.endRelationBook)
                BookReportDialog.BookReportFactory.newInstance(true)
                    .apply {
                        onTypeSelected = ReportTypeCallback(fragment)
                    }
                    .show(dialog.parentFragmentManager, null)
            toggleBars()
        }
    }
}
