/*
 * Handles back presses for MainActivity and shows ExitDialogFragment only when neither back action
 * consumes the press; confirming exit in that dialog finishes the activity.
 */
package app.framework.common.ui.main

import androidx.activity.OnBackPressedCallback
import app.dialog.ExitDialogFragment
import app.framework.common.BaseActivity

class BackPressCallback(
  private val activity: MainActivity
) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    val act = activity
    // The delayed variant runs only when the immediate call returns false, because &&
    // short-circuits.
    if (!BaseActivity.handleBackAction(act) &&
      !BaseActivity.handleBackAction(act, needDelay = true)
    ) {
      ExitDialogFragment().apply {
        listener = object : ExitDialogFragment.ExitListener {
          override fun onResult(isExit: Boolean) {
            if (isExit) act.finish()
          }
        }
      }.show(act.supportFragmentManager, "ExitDialog")
    }
  }
}
