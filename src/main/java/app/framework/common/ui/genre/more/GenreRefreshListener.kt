/*
 * On swipe-to-refresh, re-enables the fragment's load-more listener and reloads the genre list
 * from offset zero.
 */
package app.framework.common.ui.genre.more

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

private class GenreRefreshListener(
    val fragment: GenreMoreFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        with(fragment) {
            loadMoreListener.setHasMoreData(true)
            viewModel.requestGenreList()
        }
    }
}
