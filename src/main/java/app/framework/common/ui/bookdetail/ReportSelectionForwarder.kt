/*
 * Passes selected report content on to the dialog's onReportSelected, and does nothing if that
 * callback is unset.
 */
package app.framework.common.ui.bookdetail

class ReportSelectionForwarder(private val dialog: BookInfringementReportDialog) :
	(String) -> Unit {
	override fun invoke(content: String) {
		dialog.onReportSelected?.invoke(content)
	}
}
