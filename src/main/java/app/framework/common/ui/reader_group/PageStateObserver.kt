/*
 * Maps each ResourceState of a page load onto the owning WelvaNoFragment's UI: Loading hides the
 * panel, Loading2 shows the state helper's loading view, Error is reported to the user, and any
 * other state is ignored.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.app.AlertDialog
import androidx.sqlite.db.framework.DataHelpers
import app.framework.common.ui.reader.DialogExitClickListener
import com.moonovel.app.R
import result.ResourceState

class PageStateObserver(private val fragment: WelvaNoFragment) :
  (ResourceState) -> Unit {

  override fun invoke(state: ResourceState): Unit = fragment.run {
    when (state) {
      is ResourceState.Loading -> setPanelVisible(false)
      is ResourceState.Loading2 -> stateHelper.showLoading()
      is ResourceState.Error -> {
        val code = state.code
        val message = state.message

        // Code 6003 asks the user to confirm in a dialog instead of showing the error; cancelling
        // it goes to WelvaNoCancelListener.
        if (code == 6003) {
          // On this path no error toast is shown, and the dialog's text is the server message
          // itself.
          AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNegativeButton(
                getString(com.tapjoy.sdk.R.string.cancel),
                DialogExitClickListener(fragment, 1)
            )
            .setPositiveButton(
                getString(R.string.confirm),
                WelvaNoConfirmClickListener(fragment)
            )
            .setOnCancelListener(WelvaNoCancelListener(fragment))
            .show()
        } else {
          setPanelVisible(false)
          // The full error view replaces the page only before it has loaded once; if content is
          // already shown, the toast alone reports the failure.
          if (!isReady) {
            stateHelper.showError()
          }
          // DataHelpers.errorMessage builds the toast text from both the message and the code.
          ToastAndModelHelpers.showToast(requireContext(), DataHelpers.errorMessage(requireContext(), message, code))
        }
      }
      else -> Unit
    }
  }
}
