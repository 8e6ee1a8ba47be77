/*
 * Long-press handler for books inside a shelf folder: it does nothing while the bottom selection
 * view is visible, and otherwise vibrates, opens the book info dialog with the folder flag true,
 * and logs the long click to both analytics sinks with dir set to true.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import app.util.VibrateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import group.deny.app.analytics.AnalyticsHolder
import app.reader.model.ExtendBookShelf

class LibraryFolderLongClickListener(val fragment: LibraryFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit = with(fragment) {
        if (mBinding.bottomRecentCollectView.visibility == View.VISIBLE) return@with
        val data = adapter.data
        // Skips positions past the end of the adapter data.
        if (data.size > position) {
            val item = data[position] as ExtendBookShelf
            VibrateUtils.vibrate(requireContext())
            showBookInfoDialog(item, position, true)
            AnalyticsHolder.mFbLogger.logEvent("lib_book_long_click", bundleOf("dir" to "true"))
            AnalyticsHolder.mAnalytics.onLibBookLongClick(true)
        }
    }
}
