/*
 * Callback for the rating dialog's feedback choice: opens the user feedback screen from the
 * dialog's context, then dismisses the dialog.
 */
package app.framework.common.ui.mine

import android.content.Intent
import app.framework.common.ui.feedback.user.UserFeedBackActivity

class RatingDialogFeedbackAction(private val dialog: RatingDialogFragment) :
    () -> Unit {
    override fun invoke() {
        val context = dialog.requireContext()
        context.startActivity(Intent(context, UserFeedBackActivity::class.java))
        dialog.dismiss()
    }
}
