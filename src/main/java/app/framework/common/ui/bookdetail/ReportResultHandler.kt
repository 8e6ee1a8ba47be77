/*
 * Shows a toast for the result of a report request. Errors produce a message built from the error
 * text and code, success shows the returned description, and all other states are ignored.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import result.Resource
import result.ResourceState
import app.reader.model.MessageResult

class ReportResultHandler(private val fragment: BookDetailFragment) : Function1<Resource<MessageResult>, Unit> {
  override fun invoke(resource: Resource<MessageResult>) {
    when (val state = resource.state) {
      is ResourceState.Error -> {
        val shadowMessage = with(fragment) { DataHelpers.errorMessage(requireContext(), state.message, state.code) }
        ToastAndModelHelpers.showToast(fragment.context, shadowMessage)
      }
      is ResourceState.Success -> {
        // desc is read through a safe call, so a success without data passes null to the toast
        // helper.
        ToastAndModelHelpers.showToast(
          fragment.requireContext(),
          resource.data?.desc
        )
      }
      else -> Unit
    }
  }
}
