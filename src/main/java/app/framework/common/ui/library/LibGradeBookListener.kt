/*
 * Takes a fresh list of recommended books, logs a show event for each one, then puts them in front
 * of the adapter's remaining entries and hands the merged list to the fragment. Item animation is
 * off during the swap and comes back 200 ms later only if the fragment is still visible and
 * attached.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DefaultItemAnimator
import group.deny.app.analytics.Analytics
import app.reader.model.ExtendBookShelf
import org.json.JSONObject

class LibGradeBookListener(private val owner: LibraryFragment) : Function1<List<ExtendBookShelf>, Unit> {
    override fun invoke(list: List<ExtendBookShelf>) {
        list.forEach { book ->
            val properties = JSONObject()
            properties.put("book_id", book.bookShelf.tId)
            properties.put("group_id", book.pageCount.toString())
            Analytics.sensorsApi?.track("in_library_recommend_show", properties)
        }
        with(owner) {
            // The animator is cleared so the bulk replacement below is not animated.
            mBinding.shelfList.itemAnimator = null
            val newData = ArrayList<ExtendBookShelf>()
            newData.addAll(list)
            val oldBooks = selectAdapter.data
            if (oldBooks.isNotEmpty()) {
                val recommends = selectAdapter.data
                // old entries that are in the new list again, or have bookId -1, are dropped
                val filtered =
                    selectAdapter.data
                        .filterNot { itemData ->
                            val matchBooks =
                                list.find {
                                    it.bookShelf.tId == itemData.bookShelf.tId
                                }
                            matchBooks == null && itemData.bookShelf.bookId != -1
                        }
                // Example: the adapter holds A, B and a bookId -1 entry C, and the new list is B,
                // D. B and C are removed, leaving A, so newData becomes B, D, A.
                recommends.removeAll(filtered)
                newData.addAll(recommends)
            }
            onBookListChanged(newData)
            mBinding.shelfList.postDelayed({
                if (!isVisible || isDetached) {
                    return@postDelayed
                }
                mBinding.shelfList.itemAnimator = DefaultItemAnimator()
            }, 200)
            // Scrolls to the top so the recommendations placed at the start of the list are in
            // view.
            mBinding.shelfList.scrollToPosition(0)
        }
    }
}
