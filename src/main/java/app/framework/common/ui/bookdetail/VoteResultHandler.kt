package app.framework.common.ui.bookdetail

import androidx.activity.ModelMappers
import androidx.sqlite.db.framework.ErrorFormatter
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
        val shadowMessage = with(fragment) { ErrorFormatter.format(requireContext(), state.message, state.code) }
        ModelMappers.showToast(fragment.context, shadowMessage)
      }

      is ResourceState.Success -> {
        result ?: return

        // result.first is a position in fragment.comments. An index outside the list throws.
        fragment.comments[result.first] = Comment.updateVote(result.second)
        // The list size is passed as the total, so the count becomes the number of loaded
        // comments, not response.total.
        fragment.controller.setComments(fragment.comments, fragment.comments.size)
      }

      else -> Unit
    }
  }
}
