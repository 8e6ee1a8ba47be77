/*
 * Decides what a tap on a download row does. While the fragment's edit layout is visible, the tap
 * toggles the row in the adapter's selection. Otherwise, only a finished row (status 0) opens the
 * reader for its book, and rows with other statuses do nothing.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class DownloadItemClickListener(val fragment: ChapterDownloadManageFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.mBinding.editLayout.visibility == View.VISIBLE) {
            val adapterLocal = fragment.mAdapter
            val bookId = adapterLocal.getItem(position).bookId

            // Book ids and positions are added and removed together, so both sets always describe
            // the same rows.
            if (adapterLocal.selectedIds.contains(bookId)) {
                adapterLocal.selectedIds.remove(bookId)
                adapterLocal.selectedPositions.remove(position)
            } else {
                adapterLocal.selectedIds.add(bookId)
                adapterLocal.selectedPositions.add(position)
            }

            // Publishes the new number of selected books. notifyItemChanged then redraws only this
            // row, so its checkbox matches selectedIds.
            adapterLocal.selectionChanges.subject.onNext(adapterLocal.selectedIds.size)
            adapterLocal.notifyItemChanged(position)
        } else if (fragment.mAdapter.data[position].status == 0) {
            ReaderActivity.IntentLauncher.start(
                fragment.requireContext(),
                fragment.mAdapter.data[position].bookId
            )
        }
    }
}
