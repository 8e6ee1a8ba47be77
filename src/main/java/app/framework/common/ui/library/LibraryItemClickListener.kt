/*
 * Handles taps on top-level shelf rows and branches on the row's bookId. An id of -1 is a
 * recommendation: the reader opens on its tId and a click event is tracked. An id of 0 is a
 * folder: its books load into the folder adapter and the folder view is shown. Any other id
 * toggles its selection while the bottom view is visible, and otherwise opens the reader, except
 * for sections 3 and 6, which show a warning toast.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import group.deny.app.analytics.Analytics
import app.reader.model.ExtendBookShelf
import org.json.JSONObject

class LibraryItemClickListener(val fragment: LibraryFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit = with(fragment) {
        val bookItem = mAdapter.data[position] as ExtendBookShelf
        val book = bookItem.bookShelf

        when (val bookId = (mAdapter.data[position] as ExtendBookShelf).bookShelf.bookId) {
            -1 -> {//书架推荐
                val bookId = (mAdapter.data[position] as ExtendBookShelf).bookShelf.tId
                // The row's pageCount is sent as the group_id of the click event.
                val list = (mAdapter.data[position] as ExtendBookShelf).pageCount
                ReaderActivity.IntentLauncher.start(requireContext(), bookId.toInt(), 0, "library")
                // 记录点击统计
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("group_id", list.toString())
                // When sensorsApi is null the safe call skips tracking entirely.
                Analytics.sensorsApi?.track("in_library_recommend_click", properties)
            }
            0 -> {
                folderName = (mAdapter.data[position] as ExtendBookShelf).bookShelf.folderName
                // Returns a reused folder list to its top before the new folder's books are set.
                if (mBinding.folderRv.canScrollVertically(-1)) {
                    mBinding.folderRv.scrollToPosition(0)
                }
                mFolderBooksAdapter.setNewData((mAdapter.data[position] as ExtendBookShelf).list)
                mFolderBooksAdapter.title = folderName
                // Tells the drag callback which folder it now works on; the callback must exist
                // before any folder opens, or !! throws.
                folderTouchCallback!!.groupId = (mAdapter.data[position] as ExtendBookShelf).bookShelf.folderName
                if (isSelectMode) {
                    updateFolderNameMode(false, false, false)
                } else {
                    updateFolderNameMode(true, false, false)
                }
                mBinding.bgFolderView.visibility = View.VISIBLE
            }
            else -> if (mBinding.bottomRecentCollectView.visibility == View.VISIBLE) {
                with(mAdapter) {
                    val id = getItem(position).bookShelf.bookId
                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id)
                    } else {
                        selectedIds.add(id)
                    }
                    // Unlike the folder list, no per-folder count is kept here; only the total
                    // selected size is published.
                    selectionState.subject.onNext(selectedIds.size)
                    notifyItemChanged(position, 0)
                }
            } else {
                if (book.sectionId == 3 || book.sectionId == 6) {//漫画端点处理
                    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.library_warn_comic))
                } else {
                    ReaderActivity.IntentLauncher.start(requireContext(), bookId, 0, "library")
                }
            }
        }
    }
}
