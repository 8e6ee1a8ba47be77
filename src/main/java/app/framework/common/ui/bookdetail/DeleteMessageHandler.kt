/*
 * Handles the result of deleting a comment. An error shows a toast with a message built from the
 * error text and code. A success removes the comment at the returned position from the detail
 * list.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import result.Resource
import result.ResourceState
import app.reader.model.MessageResult

class DeleteMessageHandler(
  private val fragment: BookDetailFragment
) : Function1<Resource<Triple<Int, Int, MessageResult>>, Unit> {
  override fun invoke(resource: Resource<Triple<Int, Int, MessageResult>>) {
    val result = resource.data
    when (val state = resource.state) {
      is ResourceState.Error -> {
        val shadowMessage = with(fragment) { DataHelpers.errorMessage(requireContext(), state.message, state.code) }
        ToastAndModelHelpers.showToast(fragment.context, shadowMessage)
      }

      is ResourceState.Success -> {
        // A success with no data is ignored. Otherwise the triple's first value is the index
        // passed to removeCommentAt.
        result ?: return
        fragment.controller.removeCommentAt(result.first)
      }

      else -> Unit
    }
  }
}
