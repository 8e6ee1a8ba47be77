/*
 * Opens the reader for the tapped recommended book. It takes the book's id from mEmptyAdapter and
 * passes it, together with the fixed arguments 0 and "search", to
 * ReaderActivity.IntentLauncher.start.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class RecommendItemClickListener(val fragment: ChapterDownloadManageFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ReaderActivity.IntentLauncher.start(
            fragment.requireContext(),
            fragment.mEmptyAdapter.data[position].id, 0, "search"
        )
    }
}
