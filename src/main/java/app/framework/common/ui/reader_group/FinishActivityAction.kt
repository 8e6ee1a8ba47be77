/*
 * Finishes the dialog's host activity, or does nothing when getActivity() returns null.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.exit.ExitGetVouchersDialog

class FinishActivityAction(private val dialog: ExitGetVouchersDialog) : () -> Unit {
    override fun invoke() {
        dialog.getActivity()?.finish()
    }
}
