/*
 * Applies the result of voting on a comment. Errors become a toast. A success replaces the comment
 * at the returned index with an updated copy and sends the list to the controller again.
 */
package app.framework.common.ui.bookdetail

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import result.Resource
import result.ResourceState
import entity.Comment
class VoteResultHandler(
  private val fragment: BookDetailFragment
) : Function1<Resource<Pair<Int, Comment>>, Unit> {
  override fun invoke(resource: Resource<Pair<Int, Comment>>) {
    val result = resource.data
    when (val state = resource.state) {
      is ResourceState.Error -> {
        val shadowMessage = with(fragment) { DataHelpers.errorMessage(requireContext(), state.message, state.code) }
        ToastAndModelHelpers.showToast(fragment.context, shadowMessage)
      }

      is ResourceState.Success -> {
        result ?: return

        // The pair's first value is the index into totalComments, so a result of (2, c) overwrites
        // the third entry with Comment.updateVote(c).
        fragment.totalComments[result.first] = Comment.updateVote(result.second)
        // The count passed here is the cached list size, not a total from a paged response.
        fragment.controller.setComments(fragment.totalComments, fragment.totalComments.size)
      }

      else -> Unit
    }
  }
}
