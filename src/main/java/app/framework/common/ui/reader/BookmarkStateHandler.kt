/*
 * Shows the bookmark panel's state for a loaded bookmark resource. Success puts the list into the
 * adapter and shows the content. Empty and Loading switch the state helper to the matching view.
 * An error leaves the panel's view unchanged and shows a toast instead. A null resource throws
 * NullPointerException.
 */
package app.framework.common.ui.reader

import androidx.activity.ToastAndModelHelpers
import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Bookmark
import result.Resource
import result.ResourceState
import themes.NightTheme

internal class BookmarkStateHandler(
    private val fragment: ReaderFragment,
) : (Resource<List<Bookmark>>?) -> Unit {

    override fun invoke(p1: Resource<List<Bookmark>>?) {
        val resource = p1!!
        when (val state = resource.state) {
            ResourceState.Success -> {
                val adapter = fragment.mBookmarkAdapter
                // The page theme is read here but its result is not used.
                fragment.getConfigHolder().pageStyle.theme.color()
                val isNightTheme = fragment.getConfigHolder().pageStyle.theme is NightTheme
                // The adapter receives the data as it is. When the data is empty the list is
                // replaced with nothing while the content view is still shown.
                adapter.setNewData(resource.data)
                fragment.mBookmarkStateHelper.showContent()
            }

            ResourceState.Empty -> {
                fragment.mBookmarkStateHelper.showEmpty()
            }

            ResourceState.Loading -> {
                fragment.mBookmarkStateHelper.showLoading()
            }

            is ResourceState.Error -> {
                val context = fragment.requireContext()
                // The message text and the error code are combined through DataHelpers into the
                // text shown in the toast.
                val errorMessage = DataHelpers.errorMessage(
                    context,
                    state.message,
                    state.code,
                )
                ToastAndModelHelpers.showToast(fragment.requireContext(), errorMessage)
            }
        }
    }
}
