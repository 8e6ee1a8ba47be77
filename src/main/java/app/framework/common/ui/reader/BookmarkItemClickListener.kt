/*
 * Handles a tap on a bookmark row: closes the drawer, remembers its chapter and asks the view
 * model to load that chapter at the saved position.
 */
package app.framework.common.ui.reader

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.reader.model.Bookmark

class BookmarkItemClickListener(private val fragment: ReaderFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        with(fragment) {
            // Throws if the row has no item or it is not a Bookmark.
            val item = mBookmarkAdapter.getItem(position)!! as Bookmark

            mBinding.readerDrawer.closeDrawers()

            targetChapterId = item.chapterId
            bookReaderViewModel.loadCurrentChapter(item.position, item.chapterId, false)
        }
    }
}
