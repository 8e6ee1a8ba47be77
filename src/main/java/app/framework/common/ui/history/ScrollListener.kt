package app.framework.common.ui.history

import androidx.recyclerview.widget.RecyclerView
import app.util.dp

/**
 * Lifts the toolbar with a shadow while the history list is scrolled away from its top, and lays
 * it flat again at the top.
 */
class ScrollListener(private val fragment: HistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.mBinding.toolbar.elevation = if (recyclerView.canScrollVertically(-1)) 4.dp.toFloat() else 0f
    }
}
