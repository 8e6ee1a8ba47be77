/*
 * Long-press handler for top-level shelf rows, ignored while the bottom selection view is visible
 * or when the position is past the data. Vibration, the book info dialog with the folder flag
 * false and the analytics events with dir false fire only in select mode or for a row whose
 * folderName is not in mFolderNames, so rows of known folders get no dialog outside select mode.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import app.util.VibrateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import group.deny.app.analytics.AnalyticsHolder
import app.reader.model.ExtendBookShelf

class LibraryItemLongClickListener(val fragment: LibraryFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit = with(fragment) {
        if (mBinding.bottomRecentCollectView.visibility == View.VISIBLE) return@with
        val data = adapter.data
        if (data.size > position) {
            val item = data[position] as ExtendBookShelf
            if (isSelectMode || !mFolderNames.contains(item.bookShelf.folderName)) {
                VibrateUtils.vibrate(requireContext())
                showBookInfoDialog(item, position, false)
                AnalyticsHolder.mFbLogger.logEvent("lib_book_long_click", bundleOf("dir" to "false"))
                AnalyticsHolder.mAnalytics.onLibBookLongClick(false)
            }
        }
    }
}
