/*
 * Applies a (folder name, count) pair by storing the count in the pageIndex of the first shelf row
 * in that folder. That row is then redrawn with payload 1; with no match nothing changes.
 */
package app.framework.common.ui.library

import app.reader.model.ExtendBookShelf
import util.CollectionUtils

class SubscribeFolderSelectedCount(private val fragment : LibraryFragment) : Function1<Pair<String, Int>, Unit> {
    override fun invoke(p1: Pair<String, Int>) {
        val selectAdapter = fragment.getSelectAdapter()
        val items = selectAdapter.data
        var first: ExtendBookShelf? = null
        for (item in items)
        {
            if (item.bookShelf.folderName == p1.first)
            {
                first = item
                break
            }
        }

        val shelf = first
        if (shelf != null)
        {
            shelf.pageIndex = p1.second
            val data = fragment.getSelectAdapter().data
            // FolderSelectedMatch compares by folder name, so this finds the same first matching
            // row.
            val select = CollectionUtils.indexOfFirst(data, FolderSelectedMatch(shelf))
            val selectMode = fragment.isSelectMode

            fragment.getSelectAdapter().notifyItemChanged(select, 1)
        }
    }
}
