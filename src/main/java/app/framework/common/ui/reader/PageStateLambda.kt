/*
 * Maps the reader's resource state to the loading, content and error views and to dialogs.
 * Loading2 shows the loading view. Loading hides the indicator and may offer to add the book to
 * the library. Errors are split by code into a sign-in prompt, a confirm dialog and a toast
 * fallback. isPendingLoad is cleared after every state, so the offer can appear only on a Loading
 * that arrives while it is still set.
 */
package app.framework.common.ui.reader

import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.settings.CommonTwoDialog
import com.moonovel.app.R
import result.ResourceState

internal class PageStateLambda(private val fragment: ReaderFragment) : (ResourceState) -> Unit {

  override fun invoke(state: ResourceState) {
    when (state) {
      is ResourceState.Loading2 -> {
        fragment.mStateHelper.showLoading()
      }
      is ResourceState.Loading -> {
        fragment.setLoadingVisible(false)
        // Display AddToLibraryDialog once if the book is not in the library
        if (fragment.isPendingLoad && !fragment.isLoaded) {
          // isLoaded is set before the library check, so the dialog is not offered again even when
          // the book is already in the library.
          fragment.isLoaded = true

          if (!fragment.viewModel.isInLibrary) {
            val dialog = CommonTwoDialog.Companion.newInstance(
                messageText = fragment.getString(R.string.dialog_message_exit),
                leftButtonText = fragment.getString(com.tapjoy.sdk.R.string.no),
                rightButtonText = fragment.getString(R.string.add))
            .apply {
              // Only the right (Add) button gets a listener here, AddToLibraryDialogClickListener.
              this.rightClickListener = AddToLibraryDialogClickListener(this@PageStateLambda.fragment)
            }
            dialog.show(fragment.childFragmentManager, "AddToLibraryDialog")
          }
        }
      }
      is ResourceState.Error -> {
        when (state.code) {
          // Code 5002 shows the error view and a sign-in dialog. Its positive button goes to
          // ReaderDialogClickListener with 0, and Cancel has no listener of its own.
          5002 -> {
            // Display error view
            fragment.mStateHelper.showError()

            // Display dialog with message: Please Sign In
            val builder = AlertDialog.Builder(fragment.requireContext())
            val params = builder.P
            params.mMessage = "Please Sign In."
            builder.setPositiveButton(
                "Sign In",
                ReaderDialogClickListener(this.fragment, 0)
            )
            params.mNegativeButtonText = "Cancel"
            params.mNegativeButtonListener = null
            builder.create().show()
          }
          // Code 6003 shows the state's message with Cancel and Confirm buttons and a cancel
          // listener, and leaves the content views as they are.
          6003 -> {
            val builder = AlertDialog.Builder(fragment.requireContext())
            val params = builder.P
            params.mMessage = state.message
            val cancel = fragment.getString(com.tapjoy.sdk.R.string.cancel)
            val cancelListener = CancelClickListener(this.fragment, 0)
            params.mNegativeButtonText = cancel
            params.mNegativeButtonListener = cancelListener
            builder.setPositiveButton(fragment.getString(R.string.confirm), OkClickListener(this.fragment))
            params.mOnCancelListener = SubmitCancelListener(this.fragment)
            builder.create().show()
          }
          else -> {
            // Display Toast with message
            fragment.setLoadingVisible(false)
            // The error view replaces the page only when no content is shown yet. An error while
            // reading keeps the current pages and shows only the toast.
            if (!fragment.isContentShown()) {
              fragment.mStateHelper.showError()
            }
            val message = androidx.sqlite.db.framework.DataHelpers.errorMessage(fragment.requireContext(), state.message, state.code)
            androidx.activity.ToastAndModelHelpers.showToast(fragment.requireContext(), message)
          }
        }
      }
    }
    fragment.isPendingLoad = false
  }
}
