/*
 * Handles a dislike on a recommended library book: it marks the book unliked, reports it to
 * analytics, then removes it from the view model's list and from the adapter at the stored
 * position.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.Analytics
import app.reader.model.ExtendBookShelf
import org.json.JSONObject

class BookInfoDislikeListener(private val owner: LibraryFragment, private val position: Int) : Function1<ExtendBookShelf,Unit> {
    override fun invoke(p1: ExtendBookShelf) {
        with(owner) {
            mViewModel.markUnlike(p1.bookShelf.tId.toInt())

            val properties = JSONObject()
            properties.put("book_id", p1.bookShelf.tId)
            properties.put("group_id", p1.pageCount.toString())
            Analytics.sensorsApi?.track("in_library_recommend_dislike", properties)
            mViewModel.gradeBooks.remove(p1)
            mAdapter.remove(position)
            // Once the last row is removed, the fragment is handed an empty list.
            if (mAdapter.data.isEmpty()) {
                onBookListChanged(ArrayList())
            }
        }
    }
}
