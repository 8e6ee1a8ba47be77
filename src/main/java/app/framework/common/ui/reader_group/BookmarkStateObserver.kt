/*
 * Routes each bookmark resource state to the bookmark panel: Loading and Empty switch the state
 * helper's view, Success fills the adapter and then shows content, and Error only raises a toast
 * built from the message and code.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark
import result.Resource
import result.ResourceState
import style.NightTheme

internal class BookmarkStateObserver(private val fragment: WelvaNoFragment) :
  (Resource<List<Bookmark>>) -> Unit {
  override fun invoke(resource: Resource<List<Bookmark>>) {
    val (state, data) = resource

    when (state) {
      ResourceState.Success -> {
        fragment.readerLayout.config.theme.resolve()
        val isNightTheme = fragment.readerLayout.config.theme is NightTheme
        // The adapter is filled before showContent, so the list already holds the new data when it
        // becomes visible.
        fragment.mBookmarkAdapter.setNewData(data)
        fragment.mBookmarkStateHelper.showContent()
      }
      ResourceState.Loading -> {
        fragment.mBookmarkStateHelper.showLoading()
      }
      ResourceState.Empty -> {
        fragment.mBookmarkStateHelper.showEmpty()
      }
      is ResourceState.Error -> {
        // Error leaves the state helper untouched, so whichever view was showing, such as the
        // loading view, stays on screen.
        ToastAndModelHelpers.showToast(
          fragment.requireContext(),
          DataHelpers.errorMessage(
            fragment.requireContext(),
            state.message,
            state.code
          )
        )
      }
    }
  }
}
