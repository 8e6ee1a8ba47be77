/*
 * Reacts to the loading of report options. On success with a non-empty list it builds a report
 * dialog, sets the options and two callbacks, stores the dialog on the fragment and shows it as a
 * child dialog. On error it toasts a message built from the error text and code.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import result.Resource
import result.ResourceState
import app.reader.model.TortBookInfo

internal class ReportDialogCallback(private val fragment: BookDetailFragment) : (Resource<List<TortBookInfo>>) -> Unit {
    override fun invoke(resource: Resource<List<TortBookInfo>>) {
        val state = resource.state
        val data = resource.data
        if (state is ResourceState.Success) {
            // A null or empty option list opens no dialog, so nothing visible happens.
            if (!data.isNullOrEmpty()) {
                val reportDialog = BookInfringementReportDialog()

                val args = Bundle()
                // Set to false, so the dialog is not in chapter-report mode.
                args.putBoolean("is_report_chapter", false)
                reportDialog.arguments = args
                reportDialog.reportOptions = data
                reportDialog.onReportSelected = ReportChapterFromDialogAction(fragment)
                // The custom-report handler also receives the dialog instance itself, not only the
                // fragment.
                reportDialog.onCustomReportSubmitted = InfringementReportLoginAction(fragment, reportDialog)

                // Kept on the fragment so other code there can reach the open dialog.
                fragment.reportDialog = reportDialog
                reportDialog.show(fragment.childFragmentManager, null)
            }
        } else if (state is ResourceState.Error) {
            val errorMessage = DataHelpers.errorMessage(fragment.requireContext(), state.message, state.code)
            ToastAndModelHelpers.showToast(fragment.context, errorMessage)
        }
    }
}
