/*
 * Fills the library's recent-collect section from a loaded collection, always clearing the shared
 * recentCollectItems first. When the shelf adapter is empty, the books go into the empty view,
 * whose block is shown only if any exist. Otherwise only books not already on the shelf are kept,
 * and they are shown in a footer added to the adapter.
 */
package app.framework.common.ui.library

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.moonovel.app.R
import app.reader.model.RecentCollect

class RecentCollectListListener(private val owner: LibraryFragment) : Function1<RecentCollect?,Unit> {
    override fun invoke(t: RecentCollect?) {
        // A null collection leaves everything untouched, including the items list.
        if (t == null) return
        with(owner) {
            recentCollectItems.clear()
            if (selectAdapter.data.size == 0) {
                recentCollectItems.addAll(t.data)
                selectAdapter.emptyView?.apply {
                    findViewById<LinearLayout>(R.id.library_recent_collect_view).visibility =
                        if (recentCollectItems.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    if (recentCollectItems.isNotEmpty()) {
                        findViewById<TextView>(R.id.recent_collect_refresh_view).setOnClickListener(
                            SwitchingClickListener(owner, 8),
                        )
                        mainRecyclerView =
                            findViewById<EpoxyRecyclerView>(R.id.recent_collect_list)?.apply {
                                setupRecentCollectRecyclerView(this, t)
                            }
                    }
                }
            } else {
                // In select mode, or with more than six books on the shelf, the list stays cleared
                // and no footer is added or removed.
                if (isSelectMode) return@with
                if (selectAdapter.data.size > 6) return@with
                if (t.data.isNotEmpty()) {
                    val bookShelfs = t.data.toMutableList()
                    // Drops collected books whose bookId is already on the shelf; for example, a
                    // shelf of 1, 2 and a collection of 2, 3 leaves only 3.
                    bookShelfs.removeAll(
                        t.data.filter { book ->
                            val add = selectAdapter.data.find { it.bookShelf.bookId == book.bookId }
                            add != null
                        },
                    )
                    recentCollectItems.addAll(bookShelfs)
                }
                // Adds the footer only when the adapter has none yet, so repeated updates do not
                // stack copies.
                if (recentCollectItems.isNotEmpty() && selectAdapter.footerLayoutCount == 0) {
                    bottomRecentCollectView.value.apply {
                        folderRecyclerView = findViewById<EpoxyRecyclerView>(R.id.recent_collect_list)
                        itemDecoration.isFooter = true
                        selectAdapter.addFooterView(this)
                    }
                } else if (recentCollectItems.isEmpty()) {
                    itemDecoration.isFooter = false
                    selectAdapter.removeAllFooterView()
                }
                // folderRecyclerView keeps the list found when the footer was added, so later
                // updates refresh it without adding the footer again.
                folderRecyclerView?.apply {
                    setupRecentCollectRecyclerView(this, t)
                }
            }
        }
    }
}
