/*
 * Handles taps on books inside an open shelf folder. While the bottom recent-collect view is
 * visible, a tap toggles the book's id in the folder adapter's selectedIds, keeps a per-folder
 * selected count in selectedItemMap keyed by the adapter title, and pushes that count and the
 * total selection size to the fragment's subjects before redrawing the row. Otherwise the tap
 * opens the reader for the book, unless its id is 0 or its section is 3 or 6.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.activity.ToastAndModelHelpers
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.moonovel.app.R
import app.reader.model.ExtendBookShelf

class FolderBookClickListener(val fragment: LibraryFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit = with(fragment) {
        // The visibility of the bottom view serves as the selection-mode flag here.
        if (mBinding.bottomRecentCollectView.visibility == View.VISIBLE) {
            mFolderBooksAdapter.run {
                val key = getItem(position).bookShelf.bookId
                val id = getItem(position).bookShelf.bookId
                with(mFolderBooksAdapter) {
                    // Deselect path: a missing count is written as 0, otherwise it drops by one,
                    // e.g. a stored 2 becomes 1.
                    if (selectedIds.contains(key)) {
                        selectedIds.remove(id)
                        if (mFolderBooksAdapter.title.isNotEmpty()) {
                            val count = selectedItemMap[mFolderBooksAdapter.title]
                            if (count == null) {
                                selectedItemMap[mFolderBooksAdapter.title] = 0
                            } else {
                                val count2 = count as Int - 1
                                selectedItemMap[mFolderBooksAdapter.title] = count2
                            }
                        }
                    } else {
                        // Select path: a missing count starts at 1, otherwise it rises by one,
                        // e.g. 1 becomes 2.
                        selectedIds.add(id)
                        if (mFolderBooksAdapter.title.isNotEmpty()) {
                            val count = selectedItemMap[mFolderBooksAdapter.title]
                            if (count == null) {
                                selectedItemMap[mFolderBooksAdapter.title] = 1
                            } else {
                                val count2 = count as Int + 1
                                selectedItemMap[mFolderBooksAdapter.title] = count2
                            }
                        }
                    }
                    // With an empty title no per-folder count is kept or sent; only the total
                    // selection size goes out.
                    if (mFolderBooksAdapter.title.isNotEmpty()) {
                        val count = selectedItemMap[mFolderBooksAdapter.title] as Int?
                        if (count != null) {
                            folderNameState.subject.onNext(Pair(mFolderBooksAdapter.title, count))
                        }
                    }
                    countState.subject.onNext(selectedIds.size)
                    // Notifies with a payload so the row can be rebound partly instead of fully.
                    notifyItemChanged(position, 0)
                }
            }
        } else {
            val bookItem = mFolderBooksAdapter.data[position] as ExtendBookShelf
            val book = bookItem.bookShelf
            val bookId = (mFolderBooksAdapter.data[position] as ExtendBookShelf).bookShelf.bookId
            // A book id of 0 opens nothing.
            if (bookId != 0) {
                if (book.sectionId == 3 || book.sectionId == 6) {//漫画端点处理
                    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.library_warn_comic))
                } else {
                    ReaderActivity.IntentLauncher.start(requireContext(), bookId, 0, "library")
                }
            }
        }
    }
}
