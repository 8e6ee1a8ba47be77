/*
 * Turns the result of reporting a comment into a toast. An error shows a message built from its
 * text and code. A success shows the returned message, which is null when there is no data.
 * Loading and other states do nothing.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import result.Resource
import result.ResourceState
import app.reader.model.ChapterReport

class ReportCommentResultHandler(private val fragment: BookDetailFragment) : Function1<Resource<ChapterReport>, Unit> {
  override fun invoke(resource: Resource<ChapterReport>) {
    when (val state = resource.state) {
      is ResourceState.Error -> {
        val shadowMessage = with(fragment) { DataHelpers.errorMessage(requireContext(), state.message, state.code) }
        ToastAndModelHelpers.showToast(fragment.context, shadowMessage)
      }
      is ResourceState.Success -> ToastAndModelHelpers.showToast(fragment.requireContext(),
                resource.data?.message)
      else -> Unit
    }
  }
}
