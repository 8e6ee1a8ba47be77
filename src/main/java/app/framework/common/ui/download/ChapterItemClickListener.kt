/*
 * Handles a tap on a download option: the adapter keeps one selected position, so the old and new
 * rows are both redrawn, and the fragment then shows the tapped item's chapter info.
 */
package app.framework.common.ui.download

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.reader.model.ChapterDownloadItem

class ChapterItemClickListener(val fragment: ChapterDownloadFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.data?.get(position)
        if (item is ChapterDownloadItem) {
            val adapter = fragment.mAdapter
            if (position != adapter.selectedPosition) {
                // Read before the overwrite, or the old row would never be redrawn.
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = position
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            fragment.updateChapterInfo(item)
        }
    }
}
